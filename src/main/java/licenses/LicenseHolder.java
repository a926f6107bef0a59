package licenses;

/** State of one licences dialog. */
public final class LicenseHolder {
}
