package response.data;

public class DataAuftragList extends DataBaseResponse {

	

	/**
	 * Array of AuftragListeItem rows, stored and returned by reference; null until set.
	 */
	AuftragListeItem[] auft;

	public AuftragListeItem[] getAuft() {
		return auft;
	}
	

	public void setAuft(AuftragListeItem[] auft) {
		this.auft = auft;
	}



}
