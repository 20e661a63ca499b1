/*
 * Drives one full speed test off the UI thread. It waits up to about 60 seconds for the activity's
 * speedTestThread to finish, then reads its server maps and location and picks the closest server
 * not yet in seenHosts. It styles three charts, then runs ping, download and upload tests strictly
 * in turn. A polling loop samples each running test and posts label, gauge and chart updates to
 * the UI thread through small Runnables that receive this object. It ends by resetting the start
 * button with a result or error message.
 */
package app.ui.actions;

import android.graphics.Color;
import android.location.Location;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.activity.InternetSpeedActivity;

import speedtest.DownloadTest;
import speedtest.PingTest;
import speedtest.UploadTest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SpeedTestRunnable implements Runnable{
    public final InternetSpeedActivity activity;
    public RotateAnimation rotateAnimation;
    /**
     * Passed to each label runnable posted below.
     */
    public final DecimalFormat format;
    
    public SpeedTestRunnable(InternetSpeedActivity activity, DecimalFormat format) {
        this.activity = activity;
        this.format = format;
    }
        
        @Override
        public final void run() {
            // The server label is posted before the wait loop starts.
            activity.runOnUiThread(new ServerLabelRunnable(this));
            // 600 ticks of 100 ms give roughly a 60 second wait; on expiry the activity's
            // speedTestThread reference is cleared and the button shows the timeout message.
            int count = 600;
            
            while (!activity.speedTestThread.finished) {
                count--;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ignored) {
                
                }
                if (count <= 0) {
                    activity.runOnUiThread(new ButtonResetRunnable(this, R.string.strTestTimeout));
                    activity.speedTestThread = null;
                    return;
                }
            }

            HashMap<Integer, String> idUrlMap = activity.speedTestThread.serverUrls;
            HashMap<Integer, List<String>> serverMap = activity.speedTestThread.serverDetails;
            // distance starts at a fixed bound in metres, the unit Location.distanceTo returns; a
            // server is chosen only if it is strictly closer than the best so far.
            double distance = 19349458, userLat = activity.speedTestThread.latitude, userLon = activity.speedTestThread.longitude;

            // Stays 0 when every server is skipped or none beats the bound, so the lookups below
            // then use id 0.
            int serverID = 0;
            for (int id : idUrlMap.keySet()) {
                // Servers whose entry at index 5 is already in seenHosts are skipped; details
                // index 0 and 1 hold latitude and longitude as decimal strings.
                if(activity.seenHosts.contains(serverMap.get(id).get(5))) {
                    continue;
                }
                Location startPoint = new Location("Source");
                startPoint.setLatitude(userLat);
                startPoint.setLongitude(userLon);

                List<String> hostData = serverMap.get(id);
                Location endPoint = new Location("Dest");
                endPoint.setLatitude(Double.parseDouble(hostData.get(0)));
                endPoint.setLongitude(Double.parseDouble(hostData.get(1)));

                double tempDistance = startPoint.distanceTo(endPoint);
                // Strict comparison keeps the first of two equally distant servers in the key
                // set's iteration order.
                if (distance > tempDistance) {
                    distance = tempDistance;
                    serverID = id;
                }
            }

            String serverUrl = idUrlMap.getOrDefault(serverID, "").replace("http://", "https://");
            List<String> hostDetails = serverMap.get(serverID);
            // Null only when no server was picked and there is no entry for id 0; the run then
            // ends with the no-host message.
            if(hostDetails == null) {
                activity.runOnUiThread(new ButtonResetRunnable(this, R.string.strNoHost));
                return;
            }
            activity.runOnUiThread(new HostLabelRunnable(this, hostDetails));

            //Prepare Ping chart view style
            LinearLayout pingContainer = activity.findViewById(R.id.chartPing);
            // The three chart setups below differ only in which container they are later drawn
            // into; each takes its graph-line and axis colours from resources.
            ha.d_2 renderPing = new ha.d_2();
            ha.d_2.a_2 seriesPing = new ha.d_2.a_2();
            seriesPing.c = activity.getResources().getColor(R.color.colorGraphLine);
            renderPing.a(seriesPing);
            renderPing.h = false;
            renderPing.c = false;
            renderPing.b = activity.getResources().getColor(R.color.colorGraphLine);
            renderPing.g = 5;
            ha.c_2 chartPing = new ha.c_2();
            chartPing.E = 0;
            chartPing.F = 0;
            chartPing.e = activity.getResources().getColor(R.color.colorGraphXAxis);
            chartPing.d = activity.getResources().getColor(R.color.colorGraphYAxis);
            chartPing.J = false;
            chartPing.K = false;
            chartPing.s = false;
            chartPing.N = Color.argb(0, 255, 0, 0);
            chartPing.a(renderPing);

            //Prepare Download chart view style
            LinearLayout downloadContainer = activity.findViewById(R.id.chartDownload);
            ha.d_2 renderDown = new ha.d_2();
            ha.d_2.a_2 seriesDown = new ha.d_2.a_2();
            seriesDown.c = activity.getResources().getColor(R.color.colorGraphLine);
            renderDown.a(seriesDown);
            renderDown.h = false;
            renderDown.b = activity.getResources().getColor(R.color.colorGraphLine);
            renderDown.c = false;
            renderDown.g = 5;
            ha.c_2 chartDown = new ha.c_2();
            chartDown.E = 0;
            chartDown.F = 0;
            chartDown.e = activity.getResources().getColor(R.color.colorGraphXAxis);
            chartDown.d = activity.getResources().getColor(R.color.colorGraphYAxis);
            chartDown.J = false;
            chartDown.K = false;
            chartDown.s = false;
            chartDown.N = Color.argb(0, 255, 0, 0);
            chartDown.a(renderDown);

            //Prepare Upload chart view style
            LinearLayout uploadContainer = activity.findViewById(R.id.chartUpload);
            ha.d_2 renderUp = new ha.d_2();
            ha.d_2.a_2 seriesUp = new ha.d_2.a_2();
            seriesUp.c = activity.getResources().getColor(R.color.colorGraphLine);
            renderUp.a(seriesUp);
            renderUp.h = false;
            renderUp.b = activity.getResources().getColor(R.color.colorGraphLine);
            renderUp.c = false;
            renderUp.g = 5;
            ha.c_2 chartUp = new ha.c_2();
            chartUp.E = 0;
            chartUp.F = 0;
            chartUp.e = activity.getResources().getColor(R.color.colorGraphXAxis);
            chartUp.d = activity.getResources().getColor(R.color.colorGraphYAxis);
            chartUp.J = false;
            chartUp.K = false;
            chartUp.s = false;
            chartUp.N = Color.argb(0, 255, 0, 0);
            chartUp.a(renderUp);

            //Reset views.
            activity.runOnUiThread(new ResetLabelsRunnable(this,pingContainer,downloadContainer,uploadContainer));

            // Each list gains one sample per tick while its test is running and is handed whole to
            // the chart runnables.
            ArrayList<Double> pingList = new ArrayList<>(),downloadList=new ArrayList<>(),uploadList=new ArrayList<>();
            //Declare test objects.
            PingTest pingTest = new PingTest(hostDetails.get(6).replace(":8080", ""));
            DownloadTest downloadTest = new DownloadTest(serverUrl.replace(serverUrl.split("/")[serverUrl.split("/").length - 1], ""));
            UploadTest uploadTest = new UploadTest(serverUrl);
            // Each test starts once, and only after the previous phase's finished flag is set.
            boolean pingStarted = false, downloadStarted = false, uploadStarted = false;
            boolean pingFinished = false, downloadFinished = false, uploadFinished = false;
            //Start speed test
            while (true) {
                if (!pingStarted) {
                    pingTest.start();
                    pingStarted = true;
                }
                if (pingFinished && !downloadStarted) {
                    downloadTest.start();
                    downloadStarted = true;
                }
                if (downloadFinished && !uploadStarted) {
                    uploadTest.start();
                    uploadStarted = true;
                }

                if(pingFinished) {
                    // An average of 0 is treated as a failed ping and only printed; otherwise the
                    // final ping label is reposted on each remaining tick until the run ends.
                    if (pingTest.averagePing == 0) {
                        System.out.println("Ping error...");
                    } else {
                        activity.runOnUiThread(new PingLabelRunnable(this, format, pingTest));
                    }
                } else {
                    // While ping runs, each tick records the instant ping, updates the jitter
                    // label and rebuilds the ping chart from the full list.
                    pingList.add((double) pingTest.instantPing);
                    activity.runOnUiThread(new JitterLabelRunnable(this, format, pingTest));
                    activity.runOnUiThread(new ChartBuildRunnable(this,pingList,chartPing,pingContainer));
                }
                if (pingFinished) {
                    if (downloadFinished) {
                        // A final rate that rounds to 0 counts as a failed download and shows no
                        // result.
                        if (downloadTest.round(downloadTest.finalDownloadRate) == 0) {
                            System.out.println("Download error...");
                        } else {
                            activity.runOnUiThread(new DownloadSpeedLabelRunnable(this, format,downloadTest));
                        }
                    } else {
                        double downloadRate = downloadTest.instantDownloadRate;
                        downloadList.add(downloadRate);
                        // position holds the gauge angle for the current rate; copying it to
                        // lastPosition after posting the animation leaves the next tick with the
                        // previous angle.
                        InternetSpeedActivity.position = activity.speedToAngle(downloadRate);
                        activity.runOnUiThread(new DownloadAnimRunnable(this, format, downloadTest));
                        InternetSpeedActivity.lastPosition = InternetSpeedActivity.position;
                        activity.runOnUiThread(new ChartAddRunnable(this,downloadList,chartDown,downloadContainer));
                    }
                }
                if (downloadFinished) {
                    if (uploadFinished) {
                        if (uploadTest.round(uploadTest.finalUploadRate) == 0) {
                            System.out.println("Upload error...");
                        } else {
                            activity.runOnUiThread(new UploadSpeedLabelRunnable(this,format,uploadTest));
                        }
                    } else {
                        // Upload mirrors the download branch, reading its live rate through
                        // getInstantUploadRate and sharing the same gauge statics.
                        double uploadRate = uploadTest.getInstantUploadRate();
                        uploadList.add(uploadRate);
                        InternetSpeedActivity.position = activity.speedToAngle(uploadRate);
                        activity.runOnUiThread(new UploadAnimRunnable(this,format,uploadTest));
                        InternetSpeedActivity.lastPosition = InternetSpeedActivity.position;
                        activity.runOnUiThread(new ChartAddRunnable(this,uploadList,chartUp,uploadContainer));
                    }
                }
                // Reaching here with all flags set means every result has just been posted; the
                // button then offers a new test and the thread ends.
                if (pingFinished && downloadFinished && uploadFinished) {
                    activity.runOnUiThread(new ButtonResetRunnable(this, R.string.strTestAgain));
                    return;
                }

                // Flags are latched after reporting. A ping or download result is therefore shown
                // on the tick after it finishes, the same tick the next phase starts; the upload
                // result on the tick after it finishes, the run's last.
                if (pingTest.finished) {
                    pingFinished = true;
                }
                if (downloadTest.finished) {
                    downloadFinished = true;
                }
                if (uploadTest.finished) {
                    uploadFinished = true;
                }
                if (pingStarted){
                    // Sampling runs every 300 ms while ping is in progress and every 100 ms
                    // afterwards, which sets how many points each chart receives.
                    if(!pingFinished){
                        try {
                            Thread.sleep(300);
                        }
                        catch (InterruptedException ignored){
                        }
                    }
                    else {
                        try {
                            Thread.sleep(100);
                        }
                        catch (InterruptedException ignored){
                        }
                    }
                }
                else {
                    try {
                        Thread.sleep(100);
                    }
                    catch (InterruptedException ignored){
                    }
                }
            }
        }
    }
