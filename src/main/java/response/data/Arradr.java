/*
 * Holds ten values, four ints, two doubles and four Strings, each with a matching getter and
 * setter and no checks or conversions. Unset numbers read 0 and unset Strings read null.
 */
package response.data;

/**
 * The fields have no access modifier, so other classes in response.data can read and write them
 * without the accessors.
 */
public class Arradr {
	int bnr;
	String ha;
	int hnr;
	int kdnr;
	String o;
	String p;
	String s;
	int snr;
	double x;
	double y;
	public int getBnr() {
		return bnr;
	}
	public String getHa() {
		return ha;
	}
	public int getHnr() {
		return hnr;
	}
	public int getKdnr() {
		return kdnr;
	}
	public String getO() {
		return o;
	}
	public String getP() {
		return p;
	}
	public String getS() {
		return s;
	}
	public int getSnr() {
		return snr;
	}
	public double getX() {
		return x;
	}
	public double getY() {
		return y;
	}
	public void setBnr(int bnr) {
		this.bnr = bnr;
	}
	public void setHa(String ha) {
		this.ha = ha;
	}
	public void setHnr(int hnr) {
		this.hnr = hnr;
	}
	public void setKdnr(int kdnr) {
		this.kdnr = kdnr;
	}
	public void setO(String o) {
		this.o = o;
	}
	public void setP(String p) {
		this.p = p;
	}
	public void setS(String s) {
		this.s = s;
	}
	public void setSnr(int snr) {
		this.snr = snr;
	}
	public void setX(double x) {
		this.x = x;
	}
	public void setY(double y) {
		this.y = y;
	}
	
}
