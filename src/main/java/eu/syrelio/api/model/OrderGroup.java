/*
 * Pairs a left and a right title and orders groups by the left title alone.
 */
package eu.syrelio.api.model;

public class OrderGroup implements Comparable<OrderGroup> {
    private String mLeftTitle;
    private String mRightTitle;

    @Override
    public int compareTo(OrderGroup orderGroup) {
        // Uses String's case-sensitive lexicographic order; both groups need a left title, because
        // a null one throws NullPointerException here.
        return this.mLeftTitle.compareTo(orderGroup.getLeftTitle());
    }

    @Override
    public boolean equals(Object object) {
        // Equality stays identity-based, so two groups that compare as 0 are still not equal.
        return super.equals(object);
    }

    public String getLeftTitle() {
        return this.mLeftTitle;
    }

    public String getRightTitle() {
        return this.mRightTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.mLeftTitle = leftTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.mRightTitle = rightTitle;
    }
}
