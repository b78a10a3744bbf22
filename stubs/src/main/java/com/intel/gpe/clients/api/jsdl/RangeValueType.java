// Stand-in for the GPE client API (see README, stubs/): a JSDL range of a resource; unset bounds are infinite.
package com.intel.gpe.clients.api.jsdl;

public class RangeValueType {

    private double lowerBound = Double.NEGATIVE_INFINITY;

    private double upperBound = Double.POSITIVE_INFINITY;

    private double exact = Double.POSITIVE_INFINITY;

    public double getLowerBound() {
        return lowerBound;
    }

    public void setLowerBound(double lowerBound) {
        this.lowerBound = lowerBound;
    }

    public double getUpperBound() {
        return upperBound;
    }

    public void setUpperBound(double upperBound) {
        this.upperBound = upperBound;
    }

    public double getExact() {
        return exact;
    }

    public void setExact(double exact) {
        this.exact = exact;
    }
}
