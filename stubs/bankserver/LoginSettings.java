/*
 * Stand-in bank API server: the endpoints and pages of login and settings (password, authentication method, notifications, reset).
 * Empty until that area brings its jobs in; see BankServer's top comment for how to add them.
 */
package bankserver;

final class LoginSettings implements Area {
    @Override
    public void register(BankServer s) {
    }
}
