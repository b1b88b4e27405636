/*
 * Stand-in bank API server: one area of the app (its jobs' endpoints and pages). Each area's class is
 * listed once in BankServer.AREAS and registers its endpoints there; see BankServer's top comment.
 */
package bankserver;

interface Area {
    void register(BankServer s);
}
