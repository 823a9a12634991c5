/*
 * Abstract fragment base that also acts as an OpenUrlListener, adding no members.
 */
package eu.syrelio.features.payment.actions;

import androidx.fragment.app.Fragment;

import app.openurl.OpenUrlListener;

public abstract class ActionFragment extends Fragment implements OpenUrlListener {

}
