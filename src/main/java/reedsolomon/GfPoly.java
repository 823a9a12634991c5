package reedsolomon;

/**
 * Immutable polynomial whose coefficients are elements of a {@link GaloisField}.
 */
final class GfPoly {

    /** The coefficients of the polynomial, ordered from the highest degree term down to the constant term. */
    private final int[] coefficients;

    /** The field to which the coefficients belong. */
    private final GaloisField galoisField;

    /**
     * Build a polynomial from coefficients.
     * <p>
     * The coefficient of the highest degree must be provided in the first element of the array,
     * the constant coefficient in the last one.
     * </p>
     * <p>
     * Leading zeros are stripped; an array of zeros gives the zero polynomial.
     * Without leading zeros the array is used as is.
     * </p>
     *
     * @param field The field to which the coefficient belong.
     * @param coefficients polynomial coefficients.
     * @throws IllegalArgumentException if the coefficients are empty.
     */
    GfPoly(final GaloisField field, int[] coefficients) {
        // An empty array has no degree, and every other method reads at least element 0.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.galoisField = field;

        // Determine the index of the first non-zero coefficient.
        final int coeffLength = coefficients.length;
        // Index 0 is already known to be zero here, so the scan starts at 1.
        int nonNullMSI = 1;
        if (coeffLength > 1 && coefficients[0] == 0) {
            while (nonNullMSI < coeffLength && coefficients[nonNullMSI] == 0) {
                nonNullMSI++;
            }
            if (nonNullMSI == coeffLength) {
                // All coefficients are zero.
                this.coefficients = new int[]{0};
            } else {
                // Strip leading zeros.
                this.coefficients = new int[coeffLength - nonNullMSI];
                System.arraycopy(coefficients, nonNullMSI, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            // The array is kept, not copied, so callers must not change it afterwards.
            this.coefficients = coefficients;
        }
    }

    /**
     * Compute this + p.
     * @param p polynomial to add to this instance
     * @return a new polynomial instance this + p
     */
    GfPoly addOrSubtract(final GfPoly p) {
        if (!galoisField.equals(p.galoisField)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }

        // adding zero changes nothing
        if (isZero()) {
            // Returning the operand itself is fine because instances never change.
            return p;
        } else if (p.isZero()) {
            return this;
        }

        // b gets the longer coefficient array
        int[] a;
        int[] b;
        if (coefficients.length > p.coefficients.length) {
            b = coefficients;
            a = p.coefficients;
        } else {
            b = p.coefficients;
            a = coefficients;
        }

        // perform addition/subtraction
        int[] sum = new int[b.length];
        final int deltaLen = b.length - a.length;
        // The longer polynomial's higher terms are copied as is. For example, with b of length 4
        // and a of length 2: deltaLen = 2, sum[2] = a[0] + b[2], and sum[3] = a[1] + b[3].
        System.arraycopy(b, 0, sum, 0, deltaLen);
        for (int i = deltaLen; i < b.length; i++) {
            sum[i] = galoisField.add(a[i - deltaLen], b[i]);
        }
        // Leading terms that cancel to zero are stripped by the constructor.
        return new GfPoly(galoisField, sum);
    }

    /**
     * Evaluate the polynomial using Horner's Method.
     * @param x argument of the polynomial.
     * @return the value of the polynomial at x.
     */
    int evaluateAt(int x) {
        // special case 0
        if (x == 0) {
            // At x = 0 only the constant term remains.
            return getCoefficient(0);
        }

        int n = coefficients.length;

        // At x = 1 every power is 1.
        if (x == 1) {
            // Just compute the sum of the coefficients
            int sum = 0;
            for (int coefficient : coefficients) {
                sum = galoisField.add(sum, coefficient);
            }
            return sum;
        }

        // Horner's method                       an * x^n + a(n-1) * x^(n - 1) + ... +  a0
        // can be rewritten as:      ((...((an * x + a(n - 1)) * x + a(n - 2)) * x...) * x + a0
        // meaning that we start from the inner parenthesis and we progressively evaluate outwards
        int result = coefficients[0];
        for (int i = 1; i < n; i++) {
            result = galoisField.add(galoisField.multiply(x, result), coefficients[i]);
        }
        return result;
    }

    /**
     * Get the coefficient for the k<sup>th</sup> power of the variable.
     * @param k power of the variable
     * @return the coefficient of the k<sup>th</sup> power of the variable.
     */
    int getCoefficient(int k) {
        // k counts from the constant term. For {3, 0, 5} (3x^2 + 5), k = 0 gives 5 and k = 2 gives
        // 3. A k above the degree throws ArrayIndexOutOfBoundsException.
        return coefficients[coefficients.length - 1 - k];
    }

    /**
     * Returns the degree of this polynomial.
     * @return the degree of this polynomial
     */
    int getDegree() {
        // The zero polynomial reports degree 0, the same as any constant.
        return coefficients.length - 1;
    }

    /**
     * Checks whether this is the zero polynomial or not.
     * @return {@code true} if this is the zero polynomial
     */
    boolean isZero() {
        // Valid only because the constructor strips leading zeros: only the zero polynomial starts
        // with 0.
        return coefficients[0] == 0;
    }

    /**
     * Compute the product of this by a scalar.
     * @param c scalar
     * @return this*c
     */
    GfPoly scale(final int c) {
        if (c == 0) {

            return galoisField.zero();
        } else if (c == 1) {
            // Scaling by 1 returns this instance rather than a copy.
            return this;
        }
        final int[] newCoefficients = new int[coefficients.length];
        for (int i = 0; i < newCoefficients.length; i++) {
            newCoefficients[i] = galoisField.multiply(coefficients[i], c);
        }
        return new GfPoly(galoisField, newCoefficients);
    }

    /**
     * Compute the product of this instance by p.
     * @param p polynomial to multiply by
     * @return this*p
     */
    GfPoly multiply(final GfPoly p) {
        if (!galoisField.equals(p.galoisField)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }

        if (isZero() || p.isZero()) {
            return galoisField.zero();
        }

        final int aLength = coefficients.length;
        final int bLength = p.coefficients.length;
        // Degrees add. For example, degree 2 times degree 1 gives 3 + 2 - 1 = 4 coefficients,
        // which is degree 3.
        final int[] product = new int[aLength + bLength - 1];

        for (int i = 0; i < aLength; i++) {
            final int aCoeff = coefficients[i];
            for (int j = 0; j < bLength; j++) {
                product[i + j] = galoisField.add(
                        product[i + j],
                        galoisField.multiply(aCoeff, p.coefficients[j]));
            }
        }

        return new GfPoly(this.galoisField, product);
    }

    /**
     * Multiply the instance by monomialCoefficient * x^k, shifting the coefficients.
     * @param k degree of the monomial
     * @param monomialCoefficient coefficient of the monomial
     * @return this multiplied by monomialCoefficient * x^k
     */
    GfPoly multiplyByMonomial(final int k, int monomialCoefficient) {
        // A negative shift would need dropping terms, which is not supported.
        if (k < 0) {
            throw new IllegalArgumentException();
        }

        if (monomialCoefficient == 0) {
            return galoisField.zero();
        }

        final int size = coefficients.length;
        // The k trailing slots stay 0. For example, {a, b} times c·x^2 gives {ac, bc, 0, 0}.
        final int[] newCoefficients = new int[size + k];
        for (int i = 0; i < size; i++) {
            newCoefficients[i] = galoisField.multiply(coefficients[i], monomialCoefficient);
        }
        return new GfPoly(galoisField, newCoefficients);
    }

    /**
     * Returns the negation of this polynomial.
     * @return -this as a new polynomial
     */
    GfPoly negative() {
        final int length = coefficients.length;
        final int[] negativeCoefficients = new int[length];
        for (int i = 0; i < length; i++) {
            negativeCoefficients[i] = galoisField.subtract(0, coefficients[i]);
        }
        return new GfPoly(galoisField, negativeCoefficients);
    }

    /**
     * Compute this - p.
     * @param p polynomial to subtract
     * @return this - p
     */
    GfPoly subtract(final GfPoly p) {
        if (!galoisField.equals(p.galoisField)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        // Subtracting zero returns this instance unchanged.
        if (p.isZero()) {
            return this;
        }
        return addOrSubtract(p.negative());
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(8 * getDegree());
        // Zero terms are omitted. A coefficient of 1 is printed only for the constant term.
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else {
                    if (result.length() > 0) {
                        result.append(" + ");
                    }
                }
                if (degree == 0 || coefficient != 1) {
                    result.append(coefficient);
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }
}
