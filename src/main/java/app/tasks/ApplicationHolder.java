/*
 * Pairs an Application with the ClientConfig built for it, in one object whose two fields are set
 * once; ClientFactory hands one to ServiceDelegate.
 */
package app.tasks;

import android.app.Application;

final class ApplicationHolder {
    final Application application;
    final ClientConfig config;

    ApplicationHolder(Application application, ClientConfig config) {
        this.application = application;
        this.config = config;
    }
}
