package pairing;

/**
 * Takes the pairing code the user typed and sends it on for the payment process.
 */
public interface CodeInputPresenter {
    void submitCode(String pairingCode);
}
