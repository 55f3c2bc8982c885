// Stand-in for a signed-in Google account. The program's sign-in options ask for no email, so, as
// with the service, the account carries no android.accounts.Account.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public class GoogleSignInAccount {
    GoogleSignInAccount() {
    }

    public Account getAccount() {
        return null;
    }
}
