/*
 * Binds and unbinds Android services through a process-wide singleton that remembers which
 * ServiceConnection objects it bound. bindTracked refuses packages flagged as stopped, records
 * ordinary connections in boundConnections before binding and drops them when binding fails or
 * throws; ForwardingServiceConnection instances bypass the map. unbindService uses that map to
 * unbind the tracked object and removes the entry, swallowing the errors unbinding can raise.
 */
package net.melroro;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import common.ForwardingServiceConnection;
import common.Preconditions;
import wrappers.PackageUtils;

public final class ConnectionTracker {
    public static final Object lock = new Object();
    @Nullable
    public static volatile ConnectionTracker instance;
    public ConcurrentHashMap<ServiceConnection, ServiceConnection> boundConnections = new ConcurrentHashMap<>();

    /**
     * Double-checked locking: the volatile field plus the lock ensure one instance is created even
     * when threads race on first use.
     */
    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }

        Preconditions.checkNotNull(instance);
        return instance;
    }

    public static final boolean bindService(
            Context context,
            Intent intent,
            ServiceConnection conn,
            int flags,
            @Nullable Executor executor
    ) {
        // The executor overload of bindService exists only from Android Q; older releases, or a
        // null executor, fall back to the plain overload.
        boolean highVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

        if (highVersion && executor != null) {
            return context.bindService(intent, flags, executor, conn);
        } else {
            return context.bindService(intent, conn, flags);
        }
    }

    public final void unbindService(
            Context context,
            ServiceConnection conn
    ) {
        // Forwarding connections and ones never tracked here are unbound directly, and errors such
        // as unbinding an unregistered connection are ignored.
        if (conn instanceof ForwardingServiceConnection || !this.boundConnections.containsKey(conn)) {
            try {
                context.unbindService(conn);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            }
        } else {
            try {
                ServiceConnection tracked = this.boundConnections.get(conn);
                context.unbindService(tracked);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            } finally {
                // The entry is removed even if unbinding throws, so a failed unbind leaves no
                // stale tracked connection.
                this.boundConnections.remove(conn);
            }
        }
    }

    public final boolean bindTracked(
            Context context,
            String klass,
            Intent service,
            ServiceConnection conn,
            int flags,
            @Nullable Executor executor
    ) {
        ComponentName component = service.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            try {
                // A package marked FLAG_STOPPED is refused before binding; if the package isn't
                // found, the check is skipped and binding goes ahead.
                int stopped = PackageUtils.getPackageManager(context).getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED;
                if (stopped != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        boolean bound;
        if (conn instanceof ForwardingServiceConnection) {
            bound = bindService(context, service, conn, flags, executor);
        } else {
            ServiceConnection previous = this.boundConnections.putIfAbsent(conn, conn);
            // putIfAbsent returns the earlier value for an equal key, so this warns only when an
            // equal but distinct connection object is already tracked; that earlier entry is kept.
            if (previous != null && conn != previous) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", conn, klass, service.getAction()));
            }

            try {
                bound = bindService(context, service, conn, flags, executor);
            } catch (Throwable e) {
                // remove(key, value) drops only this connection's own entry, here on a throw and
                // below on a false result.
                this.boundConnections.remove(conn, conn);
                throw e;
            }

            if (!bound) {
                this.boundConnections.remove(conn, conn);
            }
        }

        return bound;
    }
}
