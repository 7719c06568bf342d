/*
 * Advertises this device on the local network through NsdManager under a name built from a fixed
 * game tag and the user name, and browses for services of the same type and tag. Found services
 * are resolved on a staggered delay; this device's own name is skipped and duplicate names are
 * dropped. The list is sent as a local broadcast after additions and losses. The registered and
 * discovering flags change only in listener callbacks, so a call made while active stops the old
 * request and restarts it from the completion callback. reset drops the NsdManager, after which
 * registering and discovering do nothing.
 */
package app.multiplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welneto.mindi.GamePreferences;

import app.game.GameUtils;

import java.util.ArrayList;

import network.socket.ServerThread;

import app.image.ConnectionManager;

import quareRo.MultiplayerActivity;

/**
 * Advertises this device and finds peers as "_http._tcp." services over NSD. Each NSD request is
 * preceded by showLoading, and each callback calls dismissLoading.
 */
public class LanGameDiscovery {
    /**
     * Port advertised in the service record; it is static, so a change affects every instance's
     * next registration.
     */
    public static int port = 8080;
    /**
     * Set only from registration callbacks, so it stays false until NSD confirms a registration.
     */
    private boolean registered;
    private boolean discovering = false;
    /**
     * Written under the object lock but read on NSD callback threads; it asks onDiscoveryStopped
     * to start discovery again.
     */
    private volatile boolean restartDiscovery = false;
    /**
     * Asks onServiceUnregistered to register again once the old registration is gone.
     */
    private volatile boolean reRegister = false;
    /**
     * Raw list of resolved NsdServiceInfo entries; changed only while holding this object's lock
     * and put whole into the broadcast intent.
     */
    private ArrayList foundServices = new ArrayList();
    private NsdManager nsdManager;
    private MultiplayerActivity activity;

    /**
     * Milliseconds of delay before each resolve: the first found service waits 200, the second
     * 400, and so on. It returns to 0 whenever discovery starts or stops.
     */
    private int resolveDelay = 0;

    /**
     * Gets NsdManager from the application context; the activity must be a MultiplayerActivity, or
     * the cast throws ClassCastException.
     */
    public LanGameDiscovery(Activity activity) {
        resolveDelay = 0;
        nsdManager = (NsdManager) activity.getApplicationContext().getSystemService(Context.NSD_SERVICE);
        this.activity = (MultiplayerActivity) activity;
        if (foundServices != null) {
            foundServices.clear();
        }
    }

    /**
     * Describes this device as an "_http._tcp." service on the static port, named by
     * buildServiceName.
     */
    private NsdServiceInfo createServiceInfo() {
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(buildServiceName());
        info.setServiceType("_http._tcp.");
        info.setPort(port);
        return info;
    }

    /**
     * Loading is shown only when an unregister request is actually sent; onServiceUnregistered or
     * onUnregistrationFailed dismisses it. Exceptions from NsdManager are printed and swallowed.
     */
    private void unregisterService() {
        try {
            if (nsdManager != null && registered) {
                activity.connectionHelper.showLoading();
                nsdManager.unregisterService(registrationListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Sends the current list under the "data" extra through LocalBroadcastManager, so only
     * receivers in this process get it.
     */
    private synchronized void broadcastFoundServices() {
        if (foundServices == null) {
            return;
        }
        Intent eventIntent = new Intent("mindi_lib_welneto_on_filtered_device_available");
        eventIntent.putExtra("data", foundServices);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(eventIntent);
    }

    private NsdManager.RegistrationListener registrationListener = new NsdManager.RegistrationListener() {
        @Override
        public void onRegistrationFailed(NsdServiceInfo arg0, int arg1) {
            registered = false;
            activity.connectionHelper.dismissLoading();
        }

        @Override
        public void onServiceRegistered(NsdServiceInfo serviceInfo) {
            registered = true;
            // Successful registration starts a ServerThread built with GameUtils.activity,
            // replacing whatever ConnectionManager.eventHandler held.
            ConnectionManager.eventHandler = new ServerThread(GameUtils.activity);
            ConnectionManager.eventHandler.start();
            activity.connectionHelper.dismissLoading();
        }

        @Override
        public void onServiceUnregistered(NsdServiceInfo arg0) {
            registered = false;
            activity.connectionHelper.dismissLoading();
            // A registerService call made while registered set this flag; registration resumes
            // here on the UI thread.
            if (reRegister) {
                reRegister = false;
                activity.runOnUiThread(() -> registerService());
            }
        }

        @Override
        public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
            // The unregister failed, so the old registration is taken as still live and the
            // pending re-register is dropped.
            registered = true;
            reRegister = false;
            activity.connectionHelper.dismissLoading();
        }
    };

    /**
     * Returns the text before the first "_0_": "UMD_2_6_0_player" gives "UMD_2_6". A name without
     * "_0_" comes back whole. A name that is only "_0_" splits to an empty array and gives
     * "Default".
     */
    private String extractGameName(String name) {
        String[] versionSplit = name.split("_0_");
        return versionSplit.length > 0 ? versionSplit[0] : "Default";
    }

    /**
     * Joins the game tag, the fixed "0" version and the user name with underscores, e.g.
     * "UMD_2_6_0_player". onServiceResolved compares against this name to skip the device's own
     * advertisement.
     */
    private String buildServiceName() {
        String version = "0";
        return "UMD_2_6" + "_" + version + "_" + GamePreferences.getUserName();
    }

    /**
     * tearDown runs while nsdManager is still set, so its unregister and stop requests go out.
     * Clearing nsdManager afterwards makes later registerService, startDiscovery and pending
     * delayed resolves do nothing. Receivers are then sent the emptied list.
     */
    public synchronized void reset() {
        if (foundServices != null) {
            foundServices.clear();
        }
        tearDown();
        nsdManager = null;
        broadcastFoundServices();
    }

    public synchronized void startDiscovery() {
        // Clears found peers and resets the resolve stagger before discovering again. A running
        // discovery starts again once its stop has completed.
        boolean wasDiscovering = discovering && nsdManager != null;
        // If discovery is running, this call only sends the stop; otherwise stopDiscovery just
        // empties the list and the stagger.
        restartDiscovery = wasDiscovering;
        stopDiscovery();
        if (wasDiscovering) {
            return;
        }
        try {
            if (nsdManager != null) {
                resolveDelay = 0;
                nsdManager.discoverServices("_http._tcp.", NsdManager.PROTOCOL_DNS_SD, discoveryListener);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
            activity.leaveGame();
        }
    }


    public synchronized void registerService() {
        try {
            // Unregisters any earlier registration before registering again.
            // Registration happens again once the unregister has completed.
            boolean wasRegistered = registered && nsdManager != null;
            reRegister = wasRegistered;
            unregisterService();
            if (wasRegistered) {
                return;
            }
            // Loading is shown here and dismissed by onServiceRegistered or onRegistrationFailed.
            if (nsdManager != null) {
                activity.connectionHelper.showLoading();
                nsdManager.registerService(createServiceInfo(), NsdManager.PROTOCOL_DNS_SD, registrationListener);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private NsdManager.DiscoveryListener discoveryListener = new NsdManager.DiscoveryListener() {

        @Override
        public void onDiscoveryStarted(String serviceType) {
            discovering = true;
        }

        @Override
        public void onDiscoveryStopped(String serviceType) {
            discovering = false;
            resolveDelay = 0;
            activity.connectionHelper.dismissLoading();
            if (restartDiscovery) {
                restartDiscovery = false;
                activity.runOnUiThread(() -> startDiscovery());
            }
        }

        @Override
        public void onServiceFound(final NsdServiceInfo service) {
            // Only same-type services whose name before "_0_" is the "UMD_2_6" tag are resolved.
            // This includes this device's own service, which is filtered out after resolving.
            if (service.getServiceType().equals("_http._tcp.") && extractGameName(service.getServiceName()).equals("UMD_2_6")) {
                if (nsdManager != null) {
                    // Stagger resolve requests so they are not issued all at once.
                    resolveDelay += 200;
                    // nsdManager is checked again when the delay ends, because reset may have
                    // cleared it meanwhile. Each resolve gets its own ServiceResolver.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (nsdManager != null) {
                                nsdManager.resolveService(service, new ServiceResolver());
                            }
                        }
                    }, resolveDelay);
                }
            }
        }

        @Override
        public void onServiceLost(NsdServiceInfo service) {
            synchronized (LanGameDiscovery.this) {
                // Walking a snapshot lets entries leave foundServices without shifting the indexes
                // the outer loop uses. Each matching snapshot entry removes the first live entry
                // with that name.
                ArrayList foundServicesCopy = new ArrayList(foundServices);
                for (int i = 0; i < foundServicesCopy.size(); i++) {
                    if (((NsdServiceInfo) foundServicesCopy.get(i)).getServiceName().contentEquals(service.getServiceName())) {
                        int v = -1;
                        for (int j = 0; j < foundServices.size(); j++) {
                            if (((NsdServiceInfo) foundServices.get(j)).getServiceName().contentEquals(((NsdServiceInfo) foundServicesCopy.get(i)).getServiceName())) {
                                v = j;
                                break;
                            }
                        }
                        if (v != -1) {
                            foundServices.remove(v);
                        }
                    }
                }
            }
            // Broadcasts and dismisses loading even when no entry was removed.
            broadcastFoundServices();
            activity.connectionHelper.dismissLoading();
        }

        @Override
        public void onStartDiscoveryFailed(String serviceType, int errorCode) {
            // discovering stays false, so a later stopDiscovery or tearDown sends no stop request.
            discovering = false;
            resolveDelay = 0;
            activity.connectionHelper.dismissLoading();
        }

        @Override
        public void onStopDiscoveryFailed(String serviceType, int errorCode) {
            // A failed stop is treated as discovery still running, and any pending restart is
            // cancelled.
            discovering = true;
            restartDiscovery = false;
            activity.connectionHelper.dismissLoading();
        }
    };

    /**
     * Always empties the list and the stagger, even when no stop is sent. It does not broadcast,
     * so receivers keep the old list until the next change. Loading is dismissed by
     * onDiscoveryStopped or onStopDiscoveryFailed.
     */
    public synchronized void stopDiscovery() {
        foundServices.clear();
        resolveDelay = 0;
        try {
            if (nsdManager != null && discovering) {
                activity.connectionHelper.showLoading();
                nsdManager.stopServiceDiscovery(discoveryListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Clearing both restart flags first keeps the stop and unregister callbacks from starting NSD
     * again. Only requests that are currently active are stopped.
     */
    public synchronized void tearDown() {
        restartDiscovery = false;
        reRegister = false;
        if (nsdManager != null) {
            if (registered)
                unregisterService();
            if (discovering)
                stopDiscovery();
        }
    }

    private class ServiceResolver implements NsdManager.ResolveListener {
        @Override
        public void onResolveFailed(NsdServiceInfo service, int e) {
            activity.connectionHelper.dismissLoading();
        }

        @Override
        public void onServiceResolved(NsdServiceInfo service) {
            // Skips this device's own advertisement by comparing with the name it registers. A
            // name already in the list is neither added again nor broadcast.
            if (!service.getServiceName().equals(buildServiceName())) {
                synchronized (LanGameDiscovery.this) {
                    ArrayList foundServicesCopy = new ArrayList(foundServices);
                    boolean found = false;
                    for (int j = 0; j < foundServicesCopy.size(); j++) {
                        if (((NsdServiceInfo) foundServicesCopy.get(j)).getServiceName().contentEquals(service.getServiceName())) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        foundServices.add(service);
                        broadcastFoundServices();
                    }
                }
            }
            activity.connectionHelper.dismissLoading();
        }
    }
}
