package appset.client;

/**
 * Type of ExpiryCheckTask's second constructor argument; it carries nothing.
 */
final class ExpiryCheckAccess {
}
