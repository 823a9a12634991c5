package eu.syrelio.forms;

/**
 * Mutable static layout ids; reassigning one affects every reader.
 */
public abstract class FormLayoutIds {
    public static int firstLayoutId = 2131558643;
    public static int secondLayoutId = 2131558644;
    public static int thirdLayoutId = 2131558645;
    public static int fourthLayoutId = 2131558646;
    public static int fifthLayoutId = 2131558647;
    public static int sixthLayoutId = 2131558648;

}
