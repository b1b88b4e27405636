/*
 * Stand-in bank API server: the endpoints and pages of the start and home screens (version check aside: CoreTokens).
 * Empty until that area brings its jobs in; see BankServer's top comment for how to add them.
 */
package bankserver;

final class StartHome implements Area {
    @Override
    public void register(BankServer s) {
    }
}
