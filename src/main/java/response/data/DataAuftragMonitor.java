/*
 * Holds one monitoring snapshot of a task and the taxi assigned to it, on top of the shared status
 * and errmsg response, and can travel between Android components as a Parcelable. Values are
 * filled through the setters or restored from a Parcel via CREATOR, which calls the Parcel
 * constructor; writeToParcel produces the matching stream. The Parcel constructor must read fields
 * in exactly the order, and with exactly the kind of call, that writeToParcel writes them, since a
 * Parcel has no field names and any mismatch shifts every later value. Only the fields declared
 * here are parcelled; status and errmsg from DataBaseResponse are not written, so a restored copy
 * reports status 0 and a null errmsg.
 */
package response.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class DataAuftragMonitor extends DataBaseResponse implements Parcelable {

    /**
     * Android uses this creator to rebuild instances; createFromParcel delegates to the Parcel
     * constructor, and newArray supplies typed arrays of the requested size whose slots start as
     * null.
     */
    public static final Parcelable.Creator<DataAuftragMonitor> CREATOR = new Parcelable.Creator<DataAuftragMonitor>() {
        @Override
        public DataAuftragMonitor createFromParcel(Parcel in) {
            return new DataAuftragMonitor(in);
        }

        @Override
        public DataAuftragMonitor[] newArray(int size) {
            return new DataAuftragMonitor[size];
        }
    };
    // Event description
    private String event;
    // Tasknr
    private Long tasknr;
    // Task receive time
    private Date task_reception_time;
    // Task status
    private Long task_status;
    // Task lon
    private Double task_longitude;
    // Task lat
    private Double task_latitude;
    // Current taxino
    private Long taxi;
    // Kennzeichen
    private String license_plate;
    // Amtliches Kennzeichen
    private String amtl_kennzeichen;
    // Status Zeit
    private Date taxi_status_time;
    // Position Zeit
    private Date taxi_pos_time;
    // Taxi lat
    private Double taxi_latitude;
    // Taxi lng
    private Double taxi_longitude;
    // Freies Taxi mit MPE in Gegenrichtung / MPE Blinkt / MPE kommt
    private Long task_vs_status;
    // Status time
    private Date auft_status_time;
    // Storno text
    private String cancel_text;
    // Status text
    private String status_text;
    // Fahrerbild URL
    private String fahrerbild_url;
    // Fahrer Name
    private String fahrer_name;
    // Freies Taxi mit MPE in Gegenrichtung, Freies Taxi
    private String tracking_text;
    // Taxi info string
    private String taxi_info;
    /**
     * message is parcelled first and timestamp third, ahead of tasknr; moving either changes the
     * layout that both parcel methods share.
     */
    private String message;
    private Long timestamp;

    /**
     * Restores the fields in the order writeToParcel wrote them. Boxed Long and Double values go
     * through readValue, which reads the type tag written by writeValue, so a null written for,
     * say, taxi comes back as null rather than 0; strings read with readString keep null too.
     * task_reception_time is read with readValue while the other three Date fields use
     * readSerializable, and each must match the call used on the writing side.
     */
    public DataAuftragMonitor(Parcel in) {
        message = in.readString();
        event = in.readString();
        timestamp = (Long) in.readValue(Long.class.getClassLoader());
        tasknr = (Long) in.readValue(Long.class.getClassLoader());
        task_reception_time = (Date) in.readValue(Date.class.getClassLoader());
        task_status = (Long)in.readValue(Long.class.getClassLoader());
        task_vs_status = (Long)in.readValue(Long.class.getClassLoader());
        task_latitude = (Double) in.readValue(Double.class.getClassLoader());
        task_longitude = (Double) in.readValue(Double.class.getClassLoader());
        taxi = (Long) in.readValue(Long.class.getClassLoader());
        license_plate = in.readString();
        amtl_kennzeichen = in.readString();
        taxi_status_time = (Date) in.readSerializable();
        taxi_pos_time = (Date) in.readSerializable();
        taxi_latitude = (Double) in.readValue(Double.class.getClassLoader());
        taxi_longitude = (Double) in.readValue(Double.class.getClassLoader());
        auft_status_time = (Date) in.readSerializable();
        cancel_text = in.readString();
        status_text = in.readString();
        fahrerbild_url = in.readString();
        fahrer_name = in.readString();
        tracking_text = in.readString();
        taxi_info = in.readString();
    }

    /**
     * Leaves every field here null, and status 0 in the base class; callers fill it through the
     * setters.
     */
    public DataAuftragMonitor() {
    }

    /**
     * Returns 0 because none of the parcelled values are file descriptors, the only special
     * content this flag reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAmtl_kennzeichen() {
        return amtl_kennzeichen;
    }

    public Date getAuft_status_time() {
        return auft_status_time;
    }

    public String getCancel_text() {
        return cancel_text;
    }

    public String getEvent() {
        return event;
    }

    public String getFahrer_name() {
        return fahrer_name;
    }

    public String getFahrerbild_url() {
        return fahrerbild_url;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus_text() {
        return status_text;
    }

    public Double getTask_latitude() {
        return task_latitude;
    }

    public Double getTask_longitude() {
        return task_longitude;
    }

    public Date getTask_reception_time() {
        return task_reception_time;
    }

    public Long getTask_status() {
        return task_status;
    }

    public Long getTask_vs_status() {
        return task_vs_status;
    }

    public Long getTasknr() {
        return tasknr;
    }

    public Long getTaxi() {
        return taxi;
    }

    public String getTaxi_info() {
        return taxi_info;
    }

    public Double getTaxi_latitude() {
        return taxi_latitude;
    }

    public Double getTaxi_longitude() {
        return taxi_longitude;
    }

    public Date getTaxi_pos_time() {
        return taxi_pos_time;
    }

    public Date getTaxi_status_time() {
        return taxi_status_time;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getTracking_text() {
        return tracking_text;
    }

    public void setAmtl_kennzeichen(String amtl_kennzeichen) {
        this.amtl_kennzeichen = amtl_kennzeichen;
    }

    public void setAuft_status_time(Date auft_status_time) {
        this.auft_status_time = auft_status_time;
    }

    public void setCancel_text(String cancel_text) {
        this.cancel_text = cancel_text;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setFahrer_name(String fahrer_name) {
        this.fahrer_name = fahrer_name;
    }

    public void setFahrerbild_url(String fahrerbild_url) {
        this.fahrerbild_url = fahrerbild_url;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public void setTask_latitude(Double task_latitude) {
        this.task_latitude = task_latitude;
    }

    public void setTask_longitude(Double task_longitude) {
        this.task_longitude = task_longitude;
    }

    public void setTask_reception_time(Date task_reception_time) {
        this.task_reception_time = task_reception_time;
    }

    public void setTask_status(Long task_status) {
        this.task_status = task_status;
    }

    public void setTask_vs_status(Long task_vs_status) {
        this.task_vs_status = task_vs_status;
    }

    public void setTasknr(Long tasknr) {
        this.tasknr = tasknr;
    }

    public void setTaxi(Long taxi) {
        this.taxi = taxi;
    }

    public void setTaxi_info(String taxi_info) {
        this.taxi_info = taxi_info;
    }

    public void setTaxi_latitude(Double taxi_latitude) {
        this.taxi_latitude = taxi_latitude;
    }

    public void setTaxi_longitude(Double taxi_longitude) {
        this.taxi_longitude = taxi_longitude;
    }

    public void setTaxi_pos_time(Date taxi_pos_time) {
        this.taxi_pos_time = taxi_pos_time;
    }

    public void setTaxi_status_time(Date taxi_status_time) {
        this.taxi_status_time = taxi_status_time;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTracking_text(String tracking_text) {
        this.tracking_text = tracking_text;
    }

    /**
     * Lists only a subset for logging: event, the inherited status and errmsg, both task status
     * codes, the taxi number and its coordinates; times and texts are left out, and null values
     * print as the text null.
     */
    @Override
    public String toString() {
        return "DataAuftragMonitor{" +
                "event='" + event + '\'' +
                ", status=" + this.getStatus() +
                ", errmsg='" + this.getErrmsg() + '\'' +
                ", task_status=" +  this.task_status +
                ", task_vs_status="+ this.task_vs_status +
                ", taxi=" + this.taxi +
                ", taxi_latitude=" + this.taxi_latitude +
                ", taxi_longitude=" + this.taxi_longitude +
                '}';
    }

    /**
     * Writes fields in the fixed order the Parcel constructor reads them, so adding a field means
     * inserting a write here and a read at the same position there. Example: a new String written
     * after taxi_info must be read after taxi_info, otherwise its value lands in an earlier field.
     * flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(event);
        dest.writeValue(timestamp);
        dest.writeValue(tasknr);
        dest.writeValue(task_reception_time);
        dest.writeValue(task_status);
        dest.writeValue(task_vs_status);
        dest.writeValue(task_latitude);
        dest.writeValue(task_longitude);
        dest.writeValue(taxi);
        dest.writeString(license_plate);
        dest.writeString(amtl_kennzeichen);
        // taxi_status_time, taxi_pos_time and auft_status_time go through Java serialization,
        // while task_reception_time above goes through writeValue; the reader mirrors each choice.
        dest.writeSerializable(taxi_status_time);
        dest.writeSerializable(taxi_pos_time);
        dest.writeValue(taxi_latitude);
        dest.writeValue(taxi_longitude);
        dest.writeSerializable(auft_status_time);
        dest.writeString(cancel_text);
        dest.writeString(status_text);
        dest.writeString(fahrerbild_url);
        dest.writeString(fahrer_name);
        dest.writeString(tracking_text);
        dest.writeString(taxi_info);
    }
}
