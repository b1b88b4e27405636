/*
 * Stand-in bank API server: the endpoints and pages of shinkinma, mail address authentication.
 * Empty until that area brings its jobs in; see BankServer's top comment for how to add them.
 */
package bankserver;

final class Ma implements Area {
    @Override
    public void register(BankServer s) {
    }
}
