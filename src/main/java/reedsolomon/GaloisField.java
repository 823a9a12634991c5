package reedsolomon;

/**
 * <p>The Galois field GF(size) in which {@link ReedSolomonDecoder} does its arithmetic, built from
 * a primitive polynomial with exp and log tables. Elements are the ints 0 .. size - 1; addition
 * and subtraction are both XOR.</p>
 */
final class GaloisField {

  /** x^8 + x^4 + x^3 + x^2 + 1, the field of QR code codewords. */
  static final GaloisField QR_CODE_FIELD = new GaloisField(0x011D, 256);

  private final int[] expTable;
  private final int[] logTable;
  private final GfPoly zero;
  private final GfPoly one;
  private final int size;

  /**
   * @param primitive the primitive polynomial, its bits as coefficients
   * @param size the number of elements, a power of two
   */
  private GaloisField(int primitive, int size) {
    this.size = size;
    expTable = new int[size];
    logTable = new int[size];
    int x = 1;
    for (int i = 0; i < size; i++) {
      expTable[i] = x;
      x <<= 1;
      if (x >= size) {
        x ^= primitive;
        x &= size - 1;
      }
    }
    for (int i = 0; i < size - 1; i++) {
      logTable[expTable[i]] = i;
    }
    zero = new GfPoly(this, new int[]{0});
    one = new GfPoly(this, new int[]{1});
  }

  GfPoly zero() {
    return zero;
  }

  GfPoly one() {
    return one;
  }

  /**
   * @return the polynomial coefficient * x^degree
   */
  GfPoly buildMonomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return zero;
    }
    int[] coefficients = new int[degree + 1];
    coefficients[0] = coefficient;
    return new GfPoly(this, coefficients);
  }

  int add(int a, int b) {
    return a ^ b;
  }

  int subtract(int a, int b) {
    return a ^ b;
  }

  /**
   * @return 2 to the power of a in this field
   */
  int exp(int a) {
    return expTable[a % (size - 1)];
  }

  /**
   * @return base 2 log of a in this field; a must not be 0
   */
  int log(int a) {
    if (a == 0) {
      throw new IllegalArgumentException();
    }
    return logTable[a];
  }

  int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    return expTable[size - 1 - logTable[a]];
  }

  int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }

  int size() {
    return size;
  }
}
