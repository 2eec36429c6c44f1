/*
 * Shows a login screen on its own. onCreate sets the layout, replaces the navigation icon with a
 * cross and adds a LoginFragment to its container. The fragment is created with login type 1 in
 * its arguments. Activity results are passed on to it whenever it asks for them.
 */
package com.cynofen.app.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.ui.activity.more.MoreActivity;
import com.cynofen.app.ui.fragment.account.LoginFragment;

public class LoginActivity extends CyraRoActivity {

  private LoginFragment loginFragment;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    toolbar.setNavigationIcon(R.mipmap.ic_cross);
    addLoginFragment();
  }

  private void addLoginFragment() {
    FragmentTransaction transaction = getSupportFragmentManager().a();
    loginFragment = new LoginFragment();
    Bundle data = new Bundle();
    data.putInt("PARA_LOGIN_TYPE_KEY", 1);
    loginFragment.setArguments(data);
    transaction.b(R.id.login_fragment_container, loginFragment).h();
  }

  @Override public void finish() {
    super.finish();
    // Closes with a bottom slide-out animation, set after super.finish so that it applies to this
    // exit.
    overridePendingTransition(R.anim.still, R.anim.bottom_translate_out);
  }

  private void openMore() {
    Intent intent = new Intent(this, MoreActivity.class);
    startActivity(intent);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (loginFragment != null && loginFragment.needsActivityResult()) {
      loginFragment.onActivityResult(requestCode, resultCode, data);
    }
  }
}
