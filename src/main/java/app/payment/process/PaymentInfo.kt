package app.payment.process

import android.os.Parcel
import android.os.Parcelable
import eu.syrelio.api.model.Order

/**
 * What the paying screen is opened for: the ride (its order id) the payment belongs to, if any.
 * A prepayment is paid before the ride: its amount is fixed, and the ride is cancelled when the
 * payment is given up.
 */
data class PaymentInfo(
    val vehicleId: String?,
    val isPrepayment: Boolean = false
) : Parcelable {

    /**
     * The ride may be cancelled when the payment is given up: only a prepaid one.
     */
    fun isCancellable(): Boolean = isPrepayment

    /**
     * The amount is set in advance, so the screen finishes on its own once paid.
     */
    fun isPaymentFixed(): Boolean = isPrepayment

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vehicleId)
        parcel.writeInt(if (isPrepayment) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * The booking details of a finished ride, as the paying screen shows them.
     */
    class Builder(private val order: Order) {
        fun build(): PaymentInfoResult =
            PaymentInfoResult(order.carImage, order.carType, order.driverImage, order.driverName, order.licensePlate)
    }

    companion object CREATOR : Parcelable.Creator<PaymentInfo> {
        override fun createFromParcel(parcel: Parcel): PaymentInfo = PaymentInfo(parcel)

        override fun newArray(size: Int): Array<PaymentInfo?> = arrayOfNulls(size)

        @JvmStatic
        fun of(order: Order): Builder = Builder(order)
    }
}
