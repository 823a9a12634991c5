/*
 * Sign-in fragment that the host activity shows when no register flag is set; it reports fragment
 * type 1 to the shared base class.
 */
package eu.syrelio.features.login.signin

import android.os.Bundle

class SignInFragment : BaseSignInRegisterFragment() {
    override fun getFragmentType(): Int = 1

    companion object {
        fun newInstance(): SignInFragment {
            val fragment = SignInFragment()
            // the fragment always carries an arguments bundle
            if (fragment.arguments == null) {
                fragment.arguments = Bundle()
            }
            return fragment
        }
    }
}
