package reedsolomon;

import com.google.zxing.ChecksumException;

/**
 * <p>Implements Reed-Solomon decoding, as the name implies.</p>
 */
public final class ReedSolomonDecoder {

  private final GaloisField galoisField;

  public ReedSolomonDecoder() {
    this.galoisField = GaloisField.QR_CODE_FIELD;
  }

  /**
   * <p>Decodes given set of received codewords, which include both data and error-correction
   * codewords. Really, this means it uses Reed-Solomon to detect and correct errors, in-place,
   * in the input.</p>
   *
   * @param received data and error-correction codewords
   * @param twoS number of error-correction codewords available
   * @param erasures locations of erasures, or {@code null}
   * @return {@code 0} if the codeword is uncorrupted, or the number of error corrected.
   * @throws ChecksumException if decoding fails for any reason
   */
  public int decode(int[] received, int twoS, int[] erasures) throws ChecksumException {
    GfPoly poly = new GfPoly(galoisField, received);
    int[] syndromeCoefficients = new int[twoS];
    boolean noError = true;
    // Syndromes are evaluated at exp(twoS) down to exp(1) and stored highest first.
    // syndromeCoefficients[0] holds the value at exp(twoS), and the value at exp(1) ends up as the
    // constant term of the syndrome polynomial.
    for (int i = twoS; i > 0; i--) {
      var eval = poly.evaluateAt(galoisField.exp(i));
      syndromeCoefficients[twoS - i] = eval;
      if (eval != 0) {
        noError = false;
      }
    }
    // All syndromes zero means the received word is already a codeword, and received is left
    // untouched.
    if (noError) {
      return 0;
    }
    GfPoly knownErrors = galoisField.one();
    if (erasures != null) {
      for (int erasure : erasures) {
        int b = galoisField.exp(received.length -1 - erasure);
        // Add (1 - bx) term:
        GfPoly term = new GfPoly(galoisField, new int[]{galoisField.subtract(0, b), 1});
        knownErrors = knownErrors.multiply(term);
      }
    }
    GfPoly syndrome = new GfPoly(galoisField, syndromeCoefficients);
    int numErasures = erasures != null ? erasures.length : 0;
    if (numErasures > 0) {
      // Modified syndrome: syndrome * knownErrors mod x^twoS, stored highest first.
      GfPoly product = syndrome.multiply(knownErrors);
      int[] modified = new int[twoS];
      for (int i = 0; i < twoS && i <= product.getDegree(); i++) {
        modified[twoS - 1 - i] = product.getCoefficient(i);
      }
      syndrome = new GfPoly(galoisField, modified);
    }

    GfPoly[] sigmaOmega =
        runEuclideanAlgorithm(galoisField.buildMonomial(twoS, 1), syndrome, twoS + numErasures);
    GfPoly sigma = sigmaOmega[0].multiply(knownErrors);
    GfPoly omega = sigmaOmega[1];

    int[] errorLocations = findErrorLocations(sigma);
     int[] errorMagnitudes = findErrorMagnitudes(omega, sigma, errorLocations);
    for (int i = 0; i < errorLocations.length; i++) {
      // Each location is exp(k) with k counted back from the last codeword, so k = 0 is index
      // length - 1. A k past the array start gives a negative index and fails decoding.
      int position = received.length - 1 - galoisField.log(errorLocations[i]);
      if (position < 0) {
        throw ChecksumException.getChecksumInstance();
      }
      // Corrects received in place.
      received[position] = galoisField.subtract(received[position], errorMagnitudes[i]);
    }
    return errorLocations.length;
  }

  /**
   * Returns {sigma, omega}. Sigma is scaled so its constant term is 1, and omega is scaled by the
   * same factor. Throws if a divisor becomes zero early or sigma's constant term is zero.
   */
  private GfPoly[] runEuclideanAlgorithm(GfPoly a, GfPoly b, int R) throws ChecksumException {
    // Assume a's degree is >= b's
    if (a.getDegree() < b.getDegree()) {
      GfPoly temp = a;
      a = b;
      b = temp;
    }

    GfPoly rLast = a;
    GfPoly r = b;
    GfPoly tLast = galoisField.zero();
    GfPoly t = galoisField.one();

    // Run Euclidean algorithm until r's degree is less than R/2
    while (r.getDegree() >= R / 2) {
      GfPoly rLastLast = rLast;
      GfPoly tLastLast = tLast;
      rLast = r;
      tLast = t;

      // Divide rLastLast by rLast, with quotient in q and remainder in r
      if (rLast.isZero()) {
        // Euclidean algorithm already terminated?
        throw ChecksumException.getChecksumInstance();
      }
      r = rLastLast;
      GfPoly q = galoisField.zero();
      int denominatorLeadingTerm = rLast.getCoefficient(rLast.getDegree());
      int dltInverse = galoisField.inverse(denominatorLeadingTerm);
      // Long division. Each pass cancels r's leading term, so r's degree falls until it is below
      // rLast's.
      while (r.getDegree() >= rLast.getDegree() && !r.isZero()) {
        int degreeDiff = r.getDegree() - rLast.getDegree();
        int scale = galoisField.multiply(r.getCoefficient(r.getDegree()), dltInverse);
        q = q.addOrSubtract(galoisField.buildMonomial(degreeDiff, scale));
        r = r.subtract(rLast.multiplyByMonomial(degreeDiff, scale));
      }

      t = q.multiply(tLast).subtract(tLastLast).negative();
    }

    int sigmaTildeAtZero = t.getCoefficient(0);
    // A zero constant term cannot be normalised, so the word is treated as uncorrectable.
    if (sigmaTildeAtZero == 0) {
      throw ChecksumException.getChecksumInstance();
    }

    int inverse = galoisField.inverse(sigmaTildeAtZero);
    GfPoly sigma = t.scale(inverse);
    GfPoly omega = r.scale(inverse);
    return new GfPoly[]{sigma, omega};
  }

  private int[] findErrorLocations(GfPoly errorLocator) throws ChecksumException {
    // This is a direct application of Chien's search
    int numErrors = errorLocator.getDegree();
    int[] result = new int[numErrors];
    int e = 0;
    // Tries every nonzero field element. Each root i gives the location inverse(i). The loop stops
    // once numErrors roots are found, and fewer roots than the degree means failure.
    for (int i = 1; i < galoisField.size() && e < numErrors; i++) {
      if (errorLocator.evaluateAt(i) == 0) {
        result[e] = galoisField.inverse(i);
        e++;
      }
    }
    if (e != numErrors) {
      throw ChecksumException.getChecksumInstance();
    }
    return result;
  }

  private int[] findErrorMagnitudes(GfPoly errorEvaluator, GfPoly errorLocator, int[] errorLocations) {
    // Formal derivative of the error locator
    int degree = errorLocator.getDegree();
    // A constant locator has no roots, so there are no magnitudes.
    if (degree < 1) {
      return new int[0];
    }
    int[] formalDerivativeCoefficients = new int[degree];
    // The x^i term contributes i times its coefficient at degree i - 1; in characteristic 2 that
    // is the coefficient for odd i and 0 for even i. Filling from the front puts degree i - 1 at
    // index degree - i, highest first.
    for (int i = 1; i <= degree; i++) {
      formalDerivativeCoefficients[degree - i] =
          (i & 1) != 0 ? errorLocator.getCoefficient(i) : 0;
    }
    GfPoly formalDerivative = new GfPoly(galoisField, formalDerivativeCoefficients);

    // This is directly applying Forney's Formula
    int s = errorLocations.length;
    int[] result = new int[s];
    for (int i = 0; i < s; i++) {
      int xiInverse = galoisField.inverse(errorLocations[i]);
      // Forney: magnitude = -omega(X^-1) / sigma'(X^-1), where X is the error location.
      int numerator = galoisField.subtract(0, errorEvaluator.evaluateAt(xiInverse));
      int denominator = galoisField.inverse(formalDerivative.evaluateAt(xiInverse));
      result[i] = galoisField.multiply(numerator, denominator);
    }
    return result;
  }
}
