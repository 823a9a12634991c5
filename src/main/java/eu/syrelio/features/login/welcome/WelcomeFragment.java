/*
 * Shows one welcome page: the image and title of a WelcomeItem. newInstance stores the item in the
 * fragment arguments under "data", and onCreateView reads it back from there and binds it to a
 * fresh item layout.
 */
package eu.syrelio.features.login.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import binding.WelcomeItemBinding;

import eu.syrelio.api.model.WelcomeItem;

public class WelcomeFragment extends Fragment
{
  private WelcomeItem item;

  /**
   * The item goes into the arguments, not a field, so a fragment that the system recreates still
   * finds it.
   */
  public static WelcomeFragment newInstance(WelcomeItem item)
  {
    Bundle args = new Bundle();
    args.putParcelable("data", item);

    WelcomeFragment welcomeFragment = new WelcomeFragment();
    welcomeFragment.setArguments(args);

    return welcomeFragment;
  }

  private void bindItem(WelcomeItemBinding v)
  {
    v.b.setImageResource(item.getImageRes());
    v.c.setText(item.getTitle());
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState)
  {
    WelcomeItemBinding v = WelcomeItemBinding.inflate(inflater, container, false);

    // Expects arguments set by newInstance; the key must match the one written there.
    item = getArguments().getParcelable("data");

    bindItem(v);

    return v.getRoot();
  }
}
