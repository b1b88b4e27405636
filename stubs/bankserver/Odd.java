/*
 * Stand-in bank API server: the endpoints and pages of shinkinodd, customer due diligence.
 * Empty until that area brings its jobs in; see BankServer's top comment for how to add them.
 */
package bankserver;

final class Odd implements Area {
    @Override
    public void register(BankServer s) {
    }
}
