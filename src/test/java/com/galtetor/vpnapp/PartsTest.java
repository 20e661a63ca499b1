/*
 * Unit-tests standalone pieces under Robolectric: parcel round trips and header checks for the
 * safe-parcel types, SliceCheckpoint equality against its base interface, LineReader's line
 * splitting and closing, ConnectionTracker's record of bound service connections, and the order in
 * which a single-choice chip group unchecks chips relative to each chip's own listener. Each test
 * builds its object, drives it directly and asserts on its fields or results, so none depends on
 * the app's screens.
 */
package com.galtetor.vpnapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ads.parcel.AppEventParcel;
import ads.parcel.ParcelableBinder;
import app.extraction.SliceCheckpoint;
import app.extraction.SliceCheckpointBase;
import app.io.LineReader;
import chipgroup.ChipGroupSelector;
import chipgroup.ChipSelection;
import client.AppEventListenerProxy;
import client.IAppEventListener;
import common.ForwardingServiceConnection;
import common.SafeParcelWriter;
import net.melroro.ConnectionTracker;
import safeparcel.SafeParcelReader;
import ui.chip.Chip;

@RunWith(RobolectricTestRunner.class)
public class PartsTest extends AppTestBase {

    /**
     * Writes the value, rewinds the same parcel to position 0 and reads it back with the given
     * creator; without the rewind the creator would start reading after the written data.
     */
    static <T> T roundTrip(android.os.Parcelable value, android.os.Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void safeParcelablesReadBackWhatWasWritten() {
        // A binder with a local interface attached lets the reader return that exact listener
        // object instead of a proxy.
        Binder local = new Binder();
        IAppEventListener listener = () -> local;
        local.attachInterface(listener, "com.google.android.gms.ads.internal.client.IAppEventListener");
        Binder other = new Binder();
        AppEventParcel read = roundTrip(new AppEventParcel(true, local, other), AppEventParcel.CREATOR);
        assertTrue(read.enabled);
        assertSame(listener, read.appEventListener);
        assertSame(other, read.onCustomRenderedAdLoadedListenerBinder);

        // A plain binder with no attached interface comes back wrapped in AppEventListenerProxy
        // around the same binder, and a null binder yields a null listener.
        AppEventParcel remote = roundTrip(new AppEventParcel(false, other, null), AppEventParcel.CREATOR);
        assertTrue(remote.appEventListener instanceof AppEventListenerProxy);
        assertSame(other, remote.appEventListener.asBinder());
        assertNull(roundTrip(new AppEventParcel(false, null, null), AppEventParcel.CREATOR).appEventListener);

        ParcelableBinder binder = roundTrip(new ParcelableBinder(true, other), ParcelableBinder.CREATOR);
        assertTrue(binder.enabled);
        assertSame(other, binder.binder);
    }

    @Test
    public void safeParcelSkipsUnknownFieldsAndRefusesABadHeader() {
        Parcel parcel = Parcel.obtain();
        // Fields 7 and 9 are written before field 1, so the reader has to step over them to reach
        // the boolean it keeps.
        int start = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeBoolean(parcel, 7, false);
        SafeParcelWriter.writeIBinder(parcel, 9, new Binder());
        SafeParcelWriter.writeBoolean(parcel, 1, true);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        // An int written after the object's end must be left unread: once the object is read the
        // parcel sits right at 42, so the reader keeps to the size recorded by finishObjectHeader.
        parcel.writeInt(42);
        parcel.setDataPosition(0);
        assertTrue(ParcelableBinder.CREATOR.createFromParcel(parcel).enabled);
        assertEquals(42, parcel.readInt());

        // A header the reader does not accept must raise ParseException rather than yield an
        // object.
        Parcel bad = Parcel.obtain();
        bad.writeInt(4 << 16 | 1);
        bad.writeInt(1);
        bad.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> ParcelableBinder.CREATOR.createFromParcel(bad));

        // A second malformed start, read through AppEventParcel's creator, must also raise
        // ParseException.
        Parcel tooLong = Parcel.obtain();
        tooLong.writeInt(0xFFFF0000 | 20293);
        tooLong.writeInt(1000);
        tooLong.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> AppEventParcel.CREATOR.createFromParcel(tooLong));
    }

    @Test
    public void sliceCheckpointComparesThroughTheBaseType() {
        // 4294967297 is 2^32 + 1, above the int range, so the offset has to be kept and compared
        // as a full long.
        SliceCheckpoint a = new SliceCheckpoint(2, "a.bin", 4294967297L, 10, 3);
        // An anonymous SliceCheckpointBase with the same five values equals a SliceCheckpoint, so
        // equals goes by the base type's getters and not by exact class.
        SliceCheckpointBase same = new SliceCheckpointBase() {
            public int getStatus() { return 2; }
            public String getFilePath() { return "a.bin"; }
            public long getFileOffset() { return 4294967297L; }
            public long getRemainingBytes() { return 10; }
            public int getPreviousChunk() { return 3; }
        };
        assertEquals(a, same);
        assertEquals(a.hashCode(), new SliceCheckpoint(2, "a.bin", 4294967297L, 10, 3).hashCode());
        // Two null file paths compare equal, but a null path differs from a set one, and changing
        // only remainingBytes breaks equality.
        assertEquals(new SliceCheckpoint(1, null, 0, 0, 0), new SliceCheckpoint(1, null, 0, 0, 0));
        assertNotEquals(a, new SliceCheckpoint(2, "a.bin", 4294967297L, 11, 3));
        assertNotEquals(a, new SliceCheckpoint(2, null, 4294967297L, 10, 3));
        // toString lists the five fields under these names, in this order.
        assertEquals("SliceCheckpoint{fileExtractionStatus=2, filePath=a.bin, fileOffset=4294967297,"
                + " remainingBytes=10, previousChunk=3}", a.toString());
    }

    @Test
    public void lineReaderReadsLfAndCrLfLinesAcrossItsBuffer() throws IOException {
        // A line of 8191 characters forces the reader to carry the line and its CR LF across more
        // than one fill of its buffer.
        String longLine = "x".repeat(8191);
        int[] closed = {0};
        ByteArrayInputStream in = new ByteArrayInputStream(
                ("one\ntwo\r\n" + longLine + "\r\nthree\npartial").getBytes(StandardCharsets.UTF_8)) {
            @Override
            public void close() {
                closed[0]++;
            }
        };
        LineReader reader = new LineReader(in, StandardCharsets.UTF_8);
        assertEquals("one", reader.readLine());
        assertEquals("two", reader.readLine());
        assertEquals(longLine, reader.readLine());
        assertEquals("three", reader.readLine());
        // The trailing partial has no line end, so it is never returned as a line and readLine
        // throws EOFException.
        assertThrows(EOFException.class, reader::readLine);
        reader.close();
        reader.close();
        assertEquals(1, closed[0]);
        // Once closed, the reader fails further reads with IOException.
        assertThrows(IOException.class, reader::readLine);

        // UTF-16 is refused at construction, and a null charset throws NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> new LineReader(in, StandardCharsets.UTF_16));
        assertThrows(NullPointerException.class, () -> new LineReader(in, null));
    }

    @Test
    public void connectionTrackerTracksBindsAndRefusesStoppedPackages() {
        // A package marked FLAG_STOPPED is installed so that a bind to it can be refused below.
        PackageInfo stopped = new PackageInfo();
        stopped.packageName = "com.example.stopped";
        stopped.applicationInfo = new ApplicationInfo();
        stopped.applicationInfo.packageName = stopped.packageName;
        stopped.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        shadowOf(app.getPackageManager()).installPackage(stopped);

        ConnectionTracker tracker = ConnectionTracker.getInstance();
        assertSame(tracker, ConnectionTracker.getInstance());
        ServiceConnection connection = new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) { }
            public void onServiceDisconnected(ComponentName name) { }
        };
        Intent engine = new Intent().setComponent(new ComponentName(app, de.blinkt.openvpn.core.f_2.class));
        // A tracked bind both binds through the context and records the connection as a key of
        // boundConnections; unbinding removes the key and unbinds through the context.
        assertTrue(tracker.bindTracked(app, "test", engine, connection, Context.BIND_AUTO_CREATE, null));
        assertTrue(tracker.boundConnections.containsKey(connection));
        tracker.unbindService(app, connection);
        assertFalse(tracker.boundConnections.containsKey(connection));
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(connection));
        // A second unbind of a connection no longer tracked must return without throwing.
        tracker.unbindService(app, connection);

        // All instances of Same are equal and share one hash code, so the second bind finds the
        // first's entry and logs a Duplicate binding message, and unbinding a third instance
        // removes that entry.
        class Same implements ServiceConnection {
            public void onServiceConnected(ComponentName name, IBinder service) { }
            public void onServiceDisconnected(ComponentName name) { }
            public boolean equals(Object o) { return o instanceof Same; }
            public int hashCode() { return 1; }
        }
        tracker.bindTracked(app, "test", engine, new Same(), Context.BIND_AUTO_CREATE, null);
        tracker.bindTracked(app, "test", engine, new Same(), Context.BIND_AUTO_CREATE, null);
        assertTrue(ShadowLog.getLogsForTag("ConnectionTracker").get(0).msg.startsWith("Duplicate binding"));
        tracker.unbindService(app, new Same());

        // A ForwardingServiceConnection binds successfully but is not recorded as a key in
        // boundConnections.
        ForwardingServiceConnection forwarding = new ForwardingServiceConnection(connection);
        assertTrue(tracker.bindTracked(app, "test", engine, forwarding, Context.BIND_AUTO_CREATE, null));
        assertFalse(tracker.boundConnections.containsKey(forwarding));

        Intent toStopped = new Intent().setComponent(new ComponentName("com.example.stopped", "com.example.stopped.Service"));
        // Binding to the stopped package returns false and records nothing, which leaves the map
        // empty after the earlier unbinds.
        assertFalse(tracker.bindTracked(app, "test", toStopped, connection, Context.BIND_AUTO_CREATE, null));
        assertTrue(tracker.boundConnections.isEmpty());
    }

    @Test
    public void chipChangesGoToTheGroupThenToTheChipsListener() {
        Context themed = new ContextThemeWrapper(app, R.style.AppTheme);
        // With SINGLE mode and this flag set to true, checking one chip unchecks the other, and
        // the group refuses to uncheck the last checked chip.
        ChipSelection selection = new ChipSelection(ChipSelection.SINGLE, true);
        ChipGroupSelector group = new ChipGroupSelector(selection);
        int[] updates = {0};
        // Counts the selection's update callbacks, so the test can show that a refused change
        // sends none.
        selection.onUpdate = () -> updates[0]++;
        List<String> heard = new ArrayList<>();
        Chip first = new Chip(themed);
        Chip second = new Chip(themed);
        for (Chip chip : new Chip[] {first, second}) {
            chip.setCheckable(true);
            group.add(chip);
            // Listeners set after add() still hear changes; each one records which chip changed
            // and to what.
            chip.setOnCheckedChangeListener((button, checked) -> heard.add((button == first ? "first " : "second ") + checked));
        }
        first.setChecked(true);
        assertEquals(List.of(first), selection.getSelected());
        second.setChecked(true);
        assertEquals(List.of(second), selection.getSelected());
        assertFalse(first.isChecked());
        // the group step (unchecking first) runs before second's own listener
        assertEquals(List.of("first true", "first false", "second true"), heard);
        int before = updates[0];

        heard.clear();
        // Unchecking the only checked chip is refused: the chip stays checked and no update fires.
        second.setChecked(false);
        assertTrue(second.isChecked());
        assertEquals(before, updates[0]);
        assertEquals(List.of("second false"), heard);   // a refused change still reaches the listener
    }
}
