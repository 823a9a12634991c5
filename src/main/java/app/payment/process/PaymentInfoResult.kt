package app.payment.process

/**
 * Booking details of a ride shown after its payment: car and driver.
 */
data class PaymentInfoResult(
    val carImage: String?,
    val carType: String?,
    val driverImage: String?,
    val driverName: String?,
    val licensePlate: String?
)
