/*
 * Decides whether the current user may order a product, returning a Completable that completes
 * when the product's required status is met and errors otherwise. The user comes from the view
 * model's current Resource value, read at each call.
 */
package app.maps

import app.resource.Resource
import app.user.UserViewModel
import eu.syrelio.api.model.order.Product
import eu.syrelio.api.model.order.UserStatus
import eu.syrelio.api.model.user.User
import eu.syrelio.features.maps.ConditionsNotSatisfiedException
import eu.syrelio.features.maps.PhoneNumberNotVerifiedException
import io.reactivex.Completable

class ConditionValidator(private val userDataRepository: UserViewModel) {
    companion object {
        private val requiredStatuses = listOf(
            UserStatus.PHONE_NUMBER_VERIFIED,
            UserStatus.EMAIL_VERIFIED,
            UserStatus.COMPLETE_PROFILE
        )
    }

    fun checkProduct(product: Product): Completable {
        return validate(product)
    }

    fun validate(parameter: Product): Completable {
        val userStatus = userDataRepository.value as Resource<User>
        val user = userStatus.data

        val condition = parameter.conditions
        val conditionType = condition.requiredStatus

        return when {
            conditionType == UserStatus.NONE -> Completable.complete()
            // PHONE_NUMBER only needs a non-empty stored number; an empty or missing number
            // matches no later branch and gets the ConditionsNotSatisfiedException error.
            conditionType == UserStatus.PHONE_NUMBER &&
                    !user?.userPhoneNumber?.number.isNullOrEmpty() -> Completable.complete()
            // For each of the three listed statuses only isPhoneNumberVerified is checked; a null
            // user skips this branch and also gets ConditionsNotSatisfiedException.
            conditionType in requiredStatuses &&
                    user != null ->
                if (user.isPhoneNumberVerified) {
                    Completable.complete()
                } else {
                    Completable.error(PhoneNumberNotVerifiedException(condition))
                }
            else -> Completable.error(ConditionsNotSatisfiedException(conditionType))
        }
    }
}
