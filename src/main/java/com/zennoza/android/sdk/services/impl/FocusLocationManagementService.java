/*
 * Collects radio readings from the device, sends them as a location prediction request, and turns
 * the reply into stored state and local broadcasts. PredictLocationApi.execute runs Wi-Fi, GPS,
 * cell and, on SDK 18 and later, BLE reads in parallel on a two-thread pool. It converts those
 * readings into the API model types, puts them on the request object and then calls the inherited
 * execute. getStatusOnPostExecute reads the response, saves the next-scan BLE flag as
 * NextScanInfo, stores the location key and next schedule, and sends a PREDICT_LOCATION_RESULT
 * broadcast. For keyed results, sendFALOBroadcast then updates the FALocationObjectCache store.
 * scanMode and isScanEmpty are written during execute and read afterwards, so both phases must run
 * on the same instance.
 */
package com.zennoza.android.sdk.services.impl;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.zennoza.android.sdk.base.api.predictLocation.v1.PredictLocationRequest;
import com.zennoza.android.sdk.base.api.predictLocation.v1.PredictLocationResponse;
import com.zennoza.android.sdk.base.model.ScanMode;
import com.zennoza.android.sdk.common.configuration.ClientServiceLevel;
import com.zennoza.android.sdk.common.internal.serialize.exceptions.SerializationException;
import com.zennoza.android.sdk.common.internal.utils.BaseContextUtils;
import com.zennoza.android.sdk.common.internal.utils.BluetoothUtils;
import com.zennoza.android.sdk.common.internal.utils.CollectionUtils;
import com.zennoza.android.sdk.common.internal.utils.PackageUtils;
import com.zennoza.android.sdk.common.internal.utils.StringUtils;
import com.zennoza.android.sdk.common.internal.utils.WifiUtils;
import com.zennoza.android.sdk.common.internal.wrappers.FALocationKeyInternalWrapper;
import com.zennoza.android.sdk.common.messaging.StatusCode;
import com.zennoza.android.sdk.common.messaging.StatusCodeObjectWrapper;
import com.zennoza.android.sdk.communications.exceptions.ServerUnreachableException;
import com.zennoza.android.sdk.data.DataHelper;
import com.zennoza.android.sdk.data.exceptions.CoreStorageInitializationException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageObjectSaveException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageReadException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageUnknownClassException;
import com.zennoza.android.sdk.data.utils.ServerDate;
import com.zennoza.android.sdk.services.configurations.ClientConfiguration;
import com.zennoza.android.sdk.services.consensus.FALocationObjectCache;
import com.zennoza.android.sdk.services.consensus.FocusInternalBroadcast;
import com.zennoza.android.sdk.services.consensus.LocationRequestInfo;
import com.zennoza.android.sdk.services.consensus.NextScheduleDuration;
import com.zennoza.android.sdk.services.consensus.PredictLocationBroadcast;
import com.zennoza.android.sdk.services.exceptions.StatusCodeWrapperException;
import com.zennoza.android.sdk.services.resources.bluetooth.BLEReading;
import com.zennoza.android.sdk.services.resources.bluetooth.BLEServices;
import com.zennoza.android.sdk.services.resources.bluetooth.IBLEService;
import com.zennoza.android.sdk.services.resources.bluetooth.config.NextScanInfo;
import com.zennoza.android.sdk.services.resources.bluetooth.impl.BLEService;
import com.zennoza.android.sdk.services.resources.gps.GPSReading;
import com.zennoza.android.sdk.services.resources.gps.GPSServices;
import com.zennoza.android.sdk.services.resources.gps.IGPSService;
import com.zennoza.android.sdk.services.resources.gsm.GSMReading;
import com.zennoza.android.sdk.services.resources.gsm.GSMServices;
import com.zennoza.android.sdk.services.resources.wifi.AccessPoint;
import com.zennoza.android.sdk.services.resources.wifi.WifiReading;
import com.zennoza.android.sdk.services.resources.wifi.WifiServices;
import com.zennoza.android.sdk.services.utils.StatusCodeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Provides the handle for requests to the FALO server.
 */

public class FocusLocationManagementService {

    /**
     * Private empty constructor to avoid instantiation.
     */
    private FocusLocationManagementService(){
    }

    /**
     * Scans the device's radios and posts the readings as a PredictLocationRequest. A successful
     * reply is returned to the caller as an FALocationKeyInternalWrapper that holds the location
     * key and the next track time in seconds, or 0 when the server gave none.
     */
    public static class PredictLocationApi extends FocusApi<PredictLocationRequest, PredictLocationResponse, FALocationKeyInternalWrapper>{

        /**
         * Taken just before the scan threads start and sent as the request's scan start time; the
         * end time is taken only once every reading has been converted.
         */
        private Date scanStartTime;
        /**
         * Per-source time limits handed to each service's getReading. The Wi-Fi limit plus 500 ms
         * is also the most time execute waits for the whole thread pool, so it must stay the
         * largest of the four.
         */
        private static final long GSM_TIMEOUT_MILLIS = 1000;
        private static final long GPS_TIMEOUT_MILLIS = 6000;
        private static final long WIFI_TIMEOUT_MILLIS = 15000;
        private static final long BLE_TIMEOUT_MILLIS = 5000;
        private static final long serialVersionUID = 6536541130307953879L;

        /**
         * Set to true when no source returned usable data. execute then returns before sending
         * anything, and in post-processing this flag turns a missing response into a success
         * status instead of a server-unreachable failure.
         */
        private boolean isScanEmpty;
        /**
         * Defaults to SYNC. Only TRACKING scans are dropped in airplane mode, and only non-SYNC
         * results are written to location storage after the reply.
         */
        private ScanMode scanMode = ScanMode.SYNC;
        /**
         * Set by the SDK-version branch in execute and read inside the BLE worker task, so BLE is
         * scanned only on SDK 18 and later.
         */
        private boolean isBleOn;
        /**
         * Loaded from the NextScanInfo saved after the previous reply and passed to the BLE
         * service when Bluetooth has to be requested. If storage fails it keeps its previous
         * value, which starts as false.
         */
        private boolean isBleScanRequired;


        /**
         * Returns an empty request. execute later fills the scan data into getApiRequestObject(),
         * not into this object directly.
         */
        @Override
        protected PredictLocationRequest onPrepare(Context context) throws StatusCodeWrapperException {
            return new PredictLocationRequest();
        }

        /**
         * Fluent setter, so it can be chained before execute. Call it before execute, because the
         * airplane-mode check, the BLE parameters and the post-processing all read scanMode.
         */
        public PredictLocationApi setScanMode(ScanMode scanMode) {
            this.scanMode = scanMode;
            return this;
        }

        @Override
        public void execute(final Context appContext, PredictLocationRequest request) throws StatusCodeWrapperException{
            // With a sync executor all scanning is skipped, and the request passed in goes
            // straight to the inherited execute without any readings attached.
            if(!isSyncExecutor()){

                // Tracking scans are skipped while airplane mode is on
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // From API 17 the airplane flag is read from Settings.Global; older devices
                    // read it from Settings.System. In either case only TRACKING mode returns
                    // early, so no request is sent and no result is broadcast from here.
                    if (scanMode == ScanMode.TRACKING && Settings.Global.getInt(appContext.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0)
                        return;
                } else if (scanMode == ScanMode.TRACKING && Settings.System.getInt(appContext.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0)
                    return;

                // On API 23 and later, a missing location permission ends execute silently.
                // Nothing is scanned or sent, and no status is produced by this method.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!PackageUtils.isLocationPermissionsAvailable(appContext))
                        return;
                }

                // Storage is initialized lazily before it is read. Only the first stored
                // NextScanInfo is fetched, and getStatusOnPostExecute clears the whole table
                // before saving a new one, so at most one entry is expected.
                try{
                    if(!DataHelper.isInitialized())
                        DataHelper.initialize(appContext);
                    List<NextScanInfo> nextScanInfoList = DataHelper.getInstance().getAll(NextScanInfo.class, 0, 1);
                    if(!CollectionUtils.isEmpty(nextScanInfoList) && nextScanInfoList.get(0)!= null)
                        isBleScanRequired = nextScanInfoList.get(0).getBleScanRequired();
                }catch (CoreStorageInitializationException | CoreStorageReadException | CoreStorageUnknownClassException e){
                    //Storage unavailable, keep the previous BLE scan requirement
                }


                // Uses ServerDate instead of the device clock, so scan times line up with the
                // server's notion of time.
                scanStartTime = ServerDate.getInstance(appContext).getDate();

                final IGPSService gpsService = GPSServices.getGpsService(appContext);
                // The pool has two workers for three or four tasks, so the later tasks queue.
                // Wi-Fi and GPS start first; GSM waits for GPS, up to 6000 ms plus 1000 ms, and
                // BLE then waits for a free worker before its own 5000 ms. With these limits
                // everything fits inside the 15500 ms wait only if each getReading keeps to its
                // timeout.
                ExecutorService executorService = Executors.newFixedThreadPool( 2);
                // When WifiUtils.isWifiInHotspotMode returns true, no Wi-Fi task is queued and the
                // Wi-Fi slot stays null.
                boolean isWifiOn = WifiUtils.isWifiInHotspotMode(appContext);
                // One-element arrays let the anonymous tasks hand their results back, since
                // captured locals must be final. Each slot stays null if its task fails, is
                // skipped or has not finished in time.
                final WifiReading[] wifiReadings = new WifiReading[]{null};
                final GPSReading[] gpsReadings = new GPSReading[]{null};
                final com.zennoza.android.sdk.services.resources.gsm.GSMReading[] gsmReadings = new com.zennoza.android.sdk.services.resources.gsm.GSMReading[]{null};
                final BLEReading[] bleReadings = new BLEReading[]{null};

                // Devices below SDK 18 take the branch without BLE. It repeats the SDK 18
                // conversion steps minus the BLE part, so a change to one branch usually needs the
                // same change in the other.
                if(BaseContextUtils.getAndroidSdkVersion() < 18){
                    isBleOn = false;
                    GPSReading gpsReading;
                    WifiReading wifiReading;
                    com.zennoza.android.sdk.services.resources.gsm.GSMReading gsmReading;

                    if(!isWifiOn) {
                        // The Thread objects are passed to the pool only as Runnables. Their run
                        // methods execute on the pool's workers and the Thread objects are never
                        // started themselves.
                        executorService.execute(new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // An IllegalArgumentException from the Wi-Fi service ends only
                                    // this task and leaves the Wi-Fi slot null. The other readings
                                    // are still sent.
                                    wifiReadings[0] = WifiServices.getWifiService(appContext).getReading(WIFI_TIMEOUT_MILLIS);
                                } catch (IllegalArgumentException e) {
                                    //Abort wifi scan
                                }
                            }
                        }));
                    }

                    executorService.execute(new Thread(new Runnable() {
                        @Override
                        public void run() {
                                gpsReadings[0] = gpsService.getReading(GPS_TIMEOUT_MILLIS);
                        }
                    }));
                    executorService.execute(new Thread(new Runnable() {
                        @Override
                        public void run() {
                            gsmReadings[0] = GSMServices.getGSMService(appContext).getReading(GSM_TIMEOUT_MILLIS);
                        }
                    }));
                    // shutdown lets the queued tasks finish but accepts no new ones.
                    // awaitTermination then blocks for at most 15500 ms; after a timeout, tasks
                    // still running are not cancelled and their slots are read in whatever state
                    // they are in.
                    executorService.shutdown();
                    try {
                        executorService.awaitTermination(WIFI_TIMEOUT_MILLIS+500, TimeUnit.MILLISECONDS);
                        wifiReading = wifiReadings[0];
                        gpsReading = gpsReadings[0];
                        gsmReading = gsmReadings[0];
                    } catch (InterruptedException e) {
                        // If the waiting thread is interrupted, all readings are dropped, so the
                        // scan counts as empty below and nothing is sent.
                        wifiReading = null;
                        gpsReading = null;
                        gsmReading = null;
                    }

                    com.zennoza.android.sdk.androidbase.common.wifi.WifiReading apiWifiReading = null;
                    if(wifiReading != null){
                        // Copies each access point field by field into the API model: BSSID,
                        // signal strength, SSID and frequency. An empty Wi-Fi result still yields
                        // a reading object, but with no access points it contributes nothing to
                        // the empty-scan count.
                        apiWifiReading = new com.zennoza.android.sdk.androidbase.common.wifi.WifiReading().setAccessPointsList(new ArrayList<com.zennoza.android.sdk.androidbase.common.wifi.AccessPoint>());
                        for(AccessPoint accessPoint : wifiReading.getAccessPointsList()){
                            com.zennoza.android.sdk.androidbase.common.wifi.AccessPoint apAccessPoint = new com.zennoza.android.sdk.androidbase.common.wifi.AccessPoint()
                                    .setBssid(accessPoint.getBssid())
                                    .setSignalStrength(accessPoint.getSignalStrength());
                            apAccessPoint.setSsid(accessPoint.getSsid())
                                    .setSignalFrequency(accessPoint.getSignalFrequency());
                            apiWifiReading.addAccessPoint(apAccessPoint);
                        }
                    }
                    com.zennoza.android.sdk.androidbase.common.gps.GPSReading apiGpsReading = null;
                    // Accuracy is divided by 1000.0 to give the location radius, so an accuracy of
                    // 25 becomes a radius of 0.025.
                    if(null != gpsReading)
                        apiGpsReading = new com.zennoza.android.sdk.androidbase.common.gps.GPSReading().setLatitude(gpsReading.getLatitude()).setLongitude(gpsReading.getLongitude()).setLocationRadius(gpsReading.getAccuracy()/1000.0);
                    com.zennoza.android.sdk.androidbase.common.bluetooth.BLEReading apiBleReading = null;
                    GSMReading apiGsmReading = null;
                    // The cell reading is copied field by field: cid, lac, mcc, mnc, psc and rssi.
                    if(gsmReading!=null)
                        apiGsmReading = new GSMReading().setCid(gsmReading.getCid()).setLac(gsmReading.getLac()).setMcc(gsmReading.getMcc()).setMnc(gsmReading.getMnc()).setPsc(gsmReading.getPsc()).setRssi(gsmReading.getRssi());

                    // No BLE scan runs in this branch, so the BLE reading is null and this count
                    // is always 0 here.
                    int allBleDeviceSizeSum = (apiBleReading==null||apiBleReading.getBLEDevices()==null)?0:(apiBleReading.getBLEDevices().size());

                    int allApsSizeSum = (apiWifiReading==null||apiWifiReading.getAccessPointsList()==null)?0:(apiWifiReading.getAccessPointsList().size());
                    // The request is sent if any one source has data. For example, zero access
                    // points and no BLE devices, but a GPS fix, still counts as non-empty. With
                    // nothing at all the flag is set and execute returns before sending the
                    // request.
                    if(allBleDeviceSizeSum!=0 || allApsSizeSum!=0 || apiGpsReading!=null || apiGsmReading!=null) {
                        isScanEmpty =  false;
                    }else {
                        isScanEmpty =  true;
                        return;
                    }

                    // The end time is taken only after all conversion has finished. This is the
                    // object the inherited execute sends in place of the scan-less request from
                    // onPrepare.
                    getApiRequestObject()
                            .setScanStartTime(scanStartTime)
                            .setBLEReading(apiBleReading)
                            .setGpsReading(apiGpsReading)
                            .setScanMode(scanMode)
                            .setWifiReading(apiWifiReading)
                            .setGsmReading(apiGsmReading)
                            .setScanEndTime(ServerDate.getInstance(appContext).getDate());
                }else{
                    // Enables the BLE task queued below. It runs as the fourth task, so it starts
                    // only when one of the first three workers' tasks has finished.
                    isBleOn = true;
                    if(!isWifiOn) {
                        executorService.execute(new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    wifiReadings[0] = WifiServices.getWifiService(appContext).getReading(WIFI_TIMEOUT_MILLIS);
                                } catch (IllegalArgumentException e) {
                                    //Abort wifi scan
                                }
                            }
                        }));
                    }

                    executorService.execute(new Thread(new Runnable() {
                        @Override
                        public void run() {
                            new Date().getTime();
                            gpsReadings[0] = gpsService.getReading(GPS_TIMEOUT_MILLIS);
                        }
                    }));
                    executorService.execute(new Thread(new Runnable() {
                        @Override
                        public void run() {
                            gsmReadings[0] = GSMServices.getGSMService(appContext).getReading(GSM_TIMEOUT_MILLIS);
                        }
                    }));
                    executorService.execute(new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // The Bluetooth-on request parameters are set up only when Bluetooth
                            // is off. The BLE reading is requested in either case.
                            if(isBleOn){
                                IBLEService ble = BLEServices.getBleService(appContext);
                                if(!BluetoothUtils.isBluetoothOn(appContext)){
                                    try {
                                        String message;
                                        // When reading the client configuration fails, the values
                                        // passed on are 360 and 8 with the built-in message. When
                                        // it succeeds, both values come from the configuration,
                                        // and a null becomes 0.
                                        int minBleScan=360;
                                        int maxBleScan;
                                        try {
                                            ClientConfiguration clientConfiguration = ClientConfiguration.getConfiguration(appContext);
                                            message = clientConfiguration.getBluetoothRequestMessage();
                                            maxBleScan = (clientConfiguration.getRememberMeBtRequestTimeOutInHours() == null) ? 0 : clientConfiguration.getRememberMeBtRequestTimeOutInHours();
                                            minBleScan = (clientConfiguration.getDailyOnDemandBtRequestTimeOutInHours() == null) ? 0 : clientConfiguration.getDailyOnDemandBtRequestTimeOutInHours();
                                        } catch (CoreStorageReadException e) {
                                            message = "Please turn on your bluetooth for better location accuracy";
                                            maxBleScan = 8;
                                        }
                                        // The local ScanMode is mapped by constant name into the
                                        // common location ScanMode. Any RuntimeException here,
                                        // including a name with no matching constant, only skips
                                        // the Bluetooth setup; the BLE reading below is still
                                        // requested.
                                        ble.setBleScanParameters(com.zennoza.android.sdk.common.location.ScanMode.valueOf(scanMode.toString()), message, isBleScanRequired, minBleScan, maxBleScan, getCentralService());
                                    }catch (RuntimeException e){
                                        //Abort turning on bluetooth
                                    }
                                }
                                // Blocks for up to 5000 ms. The result is read by the waiting
                                // thread after awaitTermination.
                                bleReadings[0] = ble.getBleReading(BLE_TIMEOUT_MILLIS);
                            }
                        }
                    }));
                    executorService.shutdown();
                    WifiReading wifiReading;
                    GPSReading gpsReading;
                    com.zennoza.android.sdk.services.resources.gsm.GSMReading gsmReading;
                    BLEReading bleReading;
                    try {
                        // As in the pre-18 branch, a timeout does not cancel running tasks, and
                        // slots that are still null simply mean that source is left out of the
                        // request.
                        executorService.awaitTermination(WIFI_TIMEOUT_MILLIS+500, TimeUnit.MILLISECONDS);
                        wifiReading = wifiReadings[0];
                        gsmReading = gsmReadings[0];
                        gpsReading = gpsReadings[0];
                        bleReading = bleReadings[0];
                    } catch (InterruptedException e) {
                        wifiReading = null;
                        gpsReading = null;
                        gsmReading = null;
                        bleReading = null;
                    }

                    com.zennoza.android.sdk.androidbase.common.wifi.WifiReading apiWifiReading = null;
                    if(wifiReading != null){
                        apiWifiReading = new com.zennoza.android.sdk.androidbase.common.wifi.WifiReading().setAccessPointsList(new ArrayList<com.zennoza.android.sdk.androidbase.common.wifi.AccessPoint>());
                        for(AccessPoint accessPoint : wifiReading.getAccessPointsList()){
                            com.zennoza.android.sdk.androidbase.common.wifi.AccessPoint apAccessPoint = new com.zennoza.android.sdk.androidbase.common.wifi.AccessPoint()
                                    .setBssid(accessPoint.getBssid())
                                    .setSignalStrength(accessPoint.getSignalStrength());
                            apAccessPoint.setSsid(accessPoint.getSsid())
                                    .setSignalFrequency(accessPoint.getSignalFrequency());
                            apiWifiReading.addAccessPoint(apAccessPoint);
                        }
                    }
                    com.zennoza.android.sdk.androidbase.common.gps.GPSReading apiGpsReading = null;
                    if(null != gpsReading)
                        apiGpsReading = new com.zennoza.android.sdk.androidbase.common.gps.GPSReading().setLatitude(gpsReading.getLatitude()).setLongitude(gpsReading.getLongitude()).setLocationRadius(gpsReading.getAccuracy()/1000.0);
                    com.zennoza.android.sdk.androidbase.common.bluetooth.BLEReading apiBleReading = null;
                    if(bleReading!=null){
                        apiBleReading = new com.zennoza.android.sdk.androidbase.common.bluetooth.BLEReading();
                        // A LinkedHashSet keeps the devices in scan order, and devices that
                        // compare equal under BLEDevice.equals are kept only once.
                        LinkedHashSet<com.zennoza.android.sdk.androidbase.common.bluetooth.BLEDevice> apiBleDeviceLinkedHashSet = new LinkedHashSet<>();
                        for(BLEService.BleDevice bleDevice : bleReading.getScannedDevices()){
                            // Major, minor, RSSI, Tx, type, address and UUID are copied onto the
                            // API device.
                            com.zennoza.android.sdk.androidbase.common.bluetooth.BLEDevice apBleDevice = new com.zennoza.android.sdk.androidbase.common.bluetooth.BLEDevice().setMajor(bleDevice.getMajor()).setMinor(bleDevice.getMinor()).setRssi(bleDevice.getRssi()).setTx(bleDevice.getTx()).setType(bleDevice.getType()).setDeviceAddr(bleDevice.getDeviceAddr());
                            apBleDevice.setUuid(bleDevice.getUuid());
                            apiBleDeviceLinkedHashSet.add(apBleDevice);
                        }
                        apiBleReading.setBLEDevices(apiBleDeviceLinkedHashSet);
                    }
                    GSMReading apiGsmReading = null;
                    if(gsmReading!=null)
                        apiGsmReading = new GSMReading().setCid(gsmReading.getCid()).setLac(gsmReading.getLac()).setMcc(gsmReading.getMcc()).setMnc(gsmReading.getMnc()).setPsc(gsmReading.getPsc()).setRssi(gsmReading.getRssi());

                    // Counts the converted BLE devices and access points. Null readings or null
                    // lists count as 0, and the request is sent only if some source has data.
                    int allBleDeviceSizeSum = (apiBleReading==null||apiBleReading.getBLEDevices()==null)?0:(apiBleReading.getBLEDevices().size());
                    int allApsSizeSum = (apiWifiReading==null||apiWifiReading.getAccessPointsList()==null)?0:(apiWifiReading.getAccessPointsList().size());
                    if(allBleDeviceSizeSum!=0 || allApsSizeSum!=0 || apiGpsReading!=null || apiGsmReading!=null) {
                        isScanEmpty = false;
                    }else {
                        isScanEmpty =  true;
                        return;
                    }

                    // Filled the same way as the pre-18 branch, but here the converted BLE reading
                    // is included.
                    getApiRequestObject()
                            .setScanStartTime(scanStartTime)
                            .setBLEReading(apiBleReading)
                            .setGpsReading(apiGpsReading)
                            .setScanMode(scanMode)
                            .setWifiReading(apiWifiReading)
                            .setGsmReading(apiGsmReading)
                            .setScanEndTime(ServerDate.getInstance(appContext).getDate());
                }

            }

            // Always reached unless one of the early returns above fired. This is the only place
            // the request goes to the inherited three-argument execute.
            execute(appContext, request, PredictLocationResponse.class) ;
        }

        @Override
        public StatusCodeObjectWrapper<FALocationKeyInternalWrapper> getStatusOnPostExecute(Context context) {
             // Only set when the response carries a next track time. When set, it is attached to
             // the broadcast as SCHEDULING_INFO.
             NextScheduleDuration scheduleDuration = null;
             try {
                if(!DataHelper.isInitialized())
                    DataHelper.initialize(context);
                // Every stored NextScanInfo is cleared first, so afterwards the store holds at
                // most the one saved below. With no response, nothing new is saved and the next
                // execute keeps its in-memory BLE flag.
                DataHelper.getInstance().removeAll(NextScanInfo.class);
            } catch (CoreStorageInitializationException | CoreStorageUnknownClassException e) {
                //Abort ble scan info for next scan
            }

            if(getApiResponseObject()!=null) {
                // Records whether the server asked for a BLE scan next time, when the reply was
                // read, and which package asked. execute reads this entry back on the next call.
                NextScanInfo nextScanInfo = new NextScanInfo()
                        .setBleScanRequired(getApiResponseObject().getNextBleScanNeeded())
                        .setReadTime(ServerDate.getInstance(context).getDate())
                        .setRequestedAppName(context.getPackageName());
                // Success needs both a code starting with "0" and a non-null location key. For
                // example, code "0.FALNF" with a key takes this path, while the same code without
                // a key falls to the failure branch below.
                if(getApiResponseObject().getCode().startsWith("0") && getApiResponseObject().getLocationKey()!=null) {
                    nextScanInfo.setExtraScanInfoNeeded(true);

                    if(!ScanMode.SYNC.equals(scanMode)) {
                        // SYNC scans are returned to the caller only. Other modes persist the
                        // location key, read time and GPS reading.
                        LocationUtils.storeLocationScanKey(context, getApiResponseObject().getLocationKey(), true, getApiResponseObject().getReadTime(), getApiResponseObject().getGpsReading(), true);
                    }

                    if(getApiResponseObject().getNextTrackTimeInSeconds() != null){
                        scheduleDuration = LocationUtils.saveNextScheduleDuration(context, getApiResponseObject().getLocationKey(), getApiResponseObject().getNextTrackTimeInSeconds(), getApiResponseObject().getReadTime());
                    }
                    // The broadcast carries the scan mode, location key and read time. On this
                    // path SERVER_SUCCESSFUL is always true.
                    PredictLocationBroadcast predictLocationBroadcast = new PredictLocationBroadcast(context).setAction("com.zennoza.intent.action.PREDICT_LOCATION_RESULT").setScanMode_Str(scanMode.toString()).setLocationKey(getApiResponseObject().getLocationKey()).setScanTime(getApiResponseObject().getReadTime());
                    predictLocationBroadcast.getIntent().putExtra("com.zennoza.intent.extra.SERVER_SUCCESSFUL", true);

                    // The GPS extras come from the server's reply, not from the device reading
                    // that was sent.
                    if(getApiResponseObject().getGpsReading()!=null){
                        predictLocationBroadcast.getIntent().putExtra("com.zennoza.intent.extra.gps.latitude", getApiResponseObject().getGpsReading().getLatitude());
                        predictLocationBroadcast.getIntent().putExtra("com.zennoza.intent.extra.gps.longitude", getApiResponseObject().getGpsReading().getLongitude());
                        predictLocationBroadcast.getIntent().putExtra("com.zennoza.intent.extra.gps.accuracy", getApiResponseObject().getGpsReading().getLocationRadius());
                    }

                    if(scheduleDuration!=null)
                        predictLocationBroadcast.getIntent().putExtra("com.zennoza.intent.extra.SCHEDULING_INFO", scheduleDuration);

                    if(getApiResponseObject().getNextBleScanNeeded()){
                        predictLocationBroadcast.getIntent().putExtra("com.zennoza.intent.extra.BLE_SCAN_NEEDED", true);
                    }
                    // The broadcast is sent before NextScanInfo is saved and before the cache
                    // update. A receiver may therefore act before storage reflects this result.
                    predictLocationBroadcast.sendLBroadcast();

                    if(nextScanInfo!=null) {
                        try {
                            nextScanInfo.save();
                        } catch (CoreStorageObjectSaveException e) {
                            //Abort saving next scan info
                        }
                    }

                    // Runs only on the keyed success path. It schedules the next wake-up and
                    // refreshes the location cache before the success status is returned.
                    sendFALOBroadcast(context, getApiResponseObject());

                    // A null next track time becomes 0 in the returned wrapper.
                    return new StatusCodeObjectWrapper<>(StatusCode.successfulStatusCode(), new FALocationKeyInternalWrapper(getApiResponseObject().getLocationKey(), (getApiResponseObject().getNextTrackTimeInSeconds()==null) ? 0 : (getApiResponseObject().getNextTrackTimeInSeconds())));
                }else{
                    try {
                        // A reply without a usable key first clears any saved schedule. It then
                        // saves a new one under key "0" only if the server sent a next track time.
                        DataHelper.getInstance().removeAll(NextScheduleDuration.class);
                    } catch (CoreStorageUnknownClassException | CoreStorageInitializationException e) {
                        //Abort clearing the schedule
                    }

                    if(getApiResponseObject().getNextTrackTimeInSeconds() != null){
                        scheduleDuration = LocationUtils.saveNextScheduleDuration(context, "0", getApiResponseObject().getNextTrackTimeInSeconds(), getApiResponseObject().getReadTime());
                    }
                    // Failures are broadcast under location key "0". SERVER_SUCCESSFUL is still
                    // true here because the server did answer.
                    PredictLocationBroadcast predictLocationBroadcast = new PredictLocationBroadcast(context).setAction("com.zennoza.intent.action.PREDICT_LOCATION_RESULT").setScanMode_Str(scanMode.toString()).setLocationKey("0").setScanTime(getApiResponseObject().getReadTime());

                    if(null != scheduleDuration)
                        predictLocationBroadcast.getIntent().putExtra("com.zennoza.intent.extra.SCHEDULING_INFO", scheduleDuration);

                    if(getApiResponseObject().getNextBleScanNeeded()){
                        predictLocationBroadcast.getIntent().putExtra("com.zennoza.intent.extra.BLE_SCAN_NEEDED", true);
                    }
                    predictLocationBroadcast.getIntent().putExtra("com.zennoza.intent.extra.SERVER_SUCCESSFUL", true);
                    if(getApiResponseObject().getGpsReading()!=null){
                        com.zennoza.android.sdk.androidbase.common.gps.GPSReading gpsReading = getApiResponseObject().getGpsReading();
                        predictLocationBroadcast.getIntent().putExtra("com.zennoza.intent.extra.gps.latitude", gpsReading.getLatitude());
                        predictLocationBroadcast.getIntent().putExtra("com.zennoza.intent.extra.gps.longitude", gpsReading.getLongitude());
                        predictLocationBroadcast.getIntent().putExtra("com.zennoza.intent.extra.gps.accuracy", gpsReading.getLocationRadius());
                    }

                    // As on the success path, only non-SYNC modes store the result, here under key
                    // "0".
                    if(!ScanMode.SYNC.equals(scanMode)) {
                        LocationUtils.storeLocationScanKey(context, "0", true, getApiResponseObject().getReadTime(), getApiResponseObject().getGpsReading(), true);
                    }
                    predictLocationBroadcast.sendLBroadcast();
                    if(nextScanInfo!=null) {
                        try {
                            nextScanInfo.save();
                        } catch (CoreStorageObjectSaveException e) {
                            //Abort saving next scan info
                        }
                    }
                    // The server's own code and message are passed back with no payload, so
                    // callers see the reason the prediction failed.
                    return new StatusCodeObjectWrapper<>(StatusCode.newStatusCode(getApiResponseObject().getCode(), getApiResponseObject().getMessage()), null);
                }
            }else{
                // With no response, SYNC mode does nothing here. Other modes clear the saved
                // schedule, store key "0" with the request's GPS reading and broadcast the
                // outcome.
                if(!scanMode.equals(ScanMode.SYNC)) {
                    try {
                        DataHelper.getInstance().removeAll(NextScheduleDuration.class);
                    } catch (CoreStorageUnknownClassException | CoreStorageInitializationException e) {
                        //Abort clearing the schedule
                    }
                    // No server read time exists here, so the current server date stands in as the
                    // scan time.
                    Date date = ServerDate.getInstance(context).getDate();
                    com.zennoza.android.sdk.androidbase.common.gps.GPSReading loc = (getApiRequestObject()==null)?null: getApiRequestObject().getGpsReading();
                    LocationUtils.storeLocationScanKey(context, "0", true, date, loc, false);
                    PredictLocationBroadcast predictLocationBroadcast = new PredictLocationBroadcast(context).setAction("com.zennoza.intent.action.PREDICT_LOCATION_RESULT").setScanMode_Str(scanMode.toString()).setLocationKey("0").setScanTime(date);
                    // An empty scan means no request was sent, so this is reported as a successful
                    // result. A non-empty scan with no response is reported as a server failure.
                    if(isScanEmpty){
                        predictLocationBroadcast.getIntent().putExtra("com.zennoza.intent.extra.SERVER_SUCCESSFUL", true);
                    }else {
                        predictLocationBroadcast.getIntent().putExtra("com.zennoza.intent.extra.SERVER_SUCCESSFUL", false);
                    }
                    if(getApiRequestObject()!=null && getApiRequestObject().getGpsReading()!=null) {
                        predictLocationBroadcast.getIntent().putExtra("com.zennoza.intent.extra.gps.latitude", getApiRequestObject().getGpsReading().getLatitude());
                        predictLocationBroadcast.getIntent().putExtra("com.zennoza.intent.extra.gps.longitude", getApiRequestObject().getGpsReading().getLongitude());
                        predictLocationBroadcast.getIntent().putExtra("com.zennoza.intent.extra.gps.accuracy", getApiRequestObject().getGpsReading().getLocationRadius());
                    }
                    // Adds SERVER_UNREACHABLE only when the stored execution error is a
                    // ServerUnreachableException. Other errors leave the extra out.
                    if(getApiExecutionException()!=null && getApiExecutionException() instanceof ServerUnreachableException){
                        predictLocationBroadcast.getIntent().putExtra("com.zennoza.intent.extra.SERVER_UNREACHABLE", true);
                    }
                    // This failure broadcast is sent only when the cached client service level is
                    // ENABLED. The storage updates above happen either way.
                    if(ClientServiceLevel.ENABLED.equals(getCachedCommonClientConfiguration(context).getClientServiceLevel())) {
                        predictLocationBroadcast.sendLBroadcast();
                    }
                }
            }
            // Reached only when there is no response, because both response branches return
            // earlier. An empty scan gives success with no payload; anything else is reported as
            // server unreachable.
            if(isScanEmpty){
                return new StatusCodeObjectWrapper<FALocationKeyInternalWrapper>(StatusCode.successfulStatusCode(), null);
            }

            return new StatusCodeObjectWrapper<FALocationKeyInternalWrapper>(StatusCodeUtils.serverUnreachableFailure(), null);
        }

        /**
         * Caches the returned location and notifies clients about it.
         */
        private void sendFALOBroadcast(Context context, PredictLocationResponse predictLocationResponse){
            // A null response changes nothing: no wake-up, cache write or broadcast.
            if(predictLocationResponse == null)
                return;

            if(getCentralService()!=null){
                // Next track time is converted from seconds to milliseconds, so 300 becomes
                // 300000, and null becomes 0. It is scheduled only when a central service is
                // present.
                FocusLocationDataManagementService.GetLocationByClientApi.setNextScheduleWakeUp(context, ((predictLocationResponse.getNextTrackTimeInSeconds() == null) ? 0L : (predictLocationResponse.getNextTrackTimeInSeconds().longValue()*1000L)), getCentralService());
            }

            // The request id comes from StringUtils.getUuid(6). Every internal broadcast sent
            // below uses this same id.
            LocationRequestInfo locationRequestInfo = new LocationRequestInfo().setLocationKey(predictLocationResponse.getLocationKey())
                    .setGpsReading(predictLocationResponse.getGpsReading())
                    .setRequestId(StringUtils.getUuid(6))
                    .setScanTime(predictLocationResponse.getReadTime())
                    .setSender(context.getPackageName())
                    .setCreatedAt(ServerDate.getInstance(context).getDate());

            // For code "0.FALNF" an internal broadcast goes out here, before the cache work. If
            // shouldPostProcessResultToClient also allows it after the cache save, a second
            // broadcast with the same request id follows.
            if("0.FALNF".equals(predictLocationResponse.getCode()) && (FocusLocationDataManagementService.shouldPostProcessResultToClient(context, predictLocationResponse.getReadTime()))){
                new FocusInternalBroadcast(context).setRequestId(locationRequestInfo.getRequestId()).sendLocationBroadcast();
            }

            List<FALocationObjectCache> faLocationObjectCacheList = null;

            try {
                // A read failure leaves the list null, which counts as empty. The response is then
                // saved as a new cache entry without running the cleanup.
                faLocationObjectCacheList = DataHelper.getInstance().getAll(FALocationObjectCache.class, 0, 1000);
            } catch (CoreStorageUnknownClassException | CoreStorageReadException | CoreStorageInitializationException e) {
                //Abort reading old cache of results
            }

            if(CollectionUtils.isEmpty(faLocationObjectCacheList)){
                try {
                    // The first entry in an empty cache. If saving it or the request info fails,
                    // the broadcast in the same try block is skipped.
                    new FALocationObjectCache().setScanTime(predictLocationResponse.getReadTime())
                            .setFaLocation(predictLocationResponse.getLocation())
                            .setLastUpdatedAt(ServerDate.getInstance(context).getDate())
                            .setLocationKey(predictLocationResponse.getLocationKey()).save();

                    locationRequestInfo.setIsServed(true).save();

                    if(FocusLocationDataManagementService.shouldPostProcessResultToClient(context, predictLocationResponse.getReadTime())){
                        new FocusInternalBroadcast(context).setRequestId(locationRequestInfo.getRequestId()).sendLocationBroadcast();
                    }

                } catch (CoreStorageObjectSaveException e) {
                    //Abort saving single object
                }
            }else {

                // Runs before the lookup, so an entry that the cleanup removes for this key is
                // rebuilt below instead of updated.
                LocationUtils.performCacheCleanUp(context, faLocationObjectCacheList);

                FALocationObjectCache faLocationObjectCache = null;

                try {
                    // Looks up the cache entry stored under this response's location key. Any read
                    // or deserialization error is treated as a miss.
                    faLocationObjectCache = DataHelper.getInstance().get(FALocationObjectCache.class, predictLocationResponse.getLocationKey());
                } catch (SerializationException | CoreStorageUnknownClassException | CoreStorageReadException | CoreStorageInitializationException e) {
                    //Abort reading object conditionally
                }

                // On a miss a new entry is built. On a hit only the location, update time and scan
                // time change, and the key stays the same.
                if (faLocationObjectCache == null) {
                    faLocationObjectCache = new FALocationObjectCache().setLocationKey(predictLocationResponse.getLocationKey())
                            .setScanTime(predictLocationResponse.getReadTime())
                            .setLastUpdatedAt(ServerDate.getInstance(context).getDate())
                            .setFaLocation(predictLocationResponse.getLocation());
                } else {
                    faLocationObjectCache.setFaLocation(predictLocationResponse.getLocation())
                            .setLastUpdatedAt(ServerDate.getInstance(context).getDate())
                            .setScanTime(predictLocationResponse.getReadTime());
                }
                try {
                    // The request info is saved before the cache entry. If that save fails, the
                    // cache entry is not saved and no broadcast is sent.
                    locationRequestInfo.setIsServed(true).save();

                    faLocationObjectCache.save();

                    if(FocusLocationDataManagementService.shouldPostProcessResultToClient(context, predictLocationResponse.getReadTime())){
                        new FocusInternalBroadcast(context).setRequestId(locationRequestInfo.getRequestId()).sendLocationBroadcast();
                    }

                } catch (CoreStorageObjectSaveException e) {
                   //Abort saving updated cached data
                }
            }
        }

        @Override
        protected boolean shouldPostProcessRequest() {
            return true;
        }
    }
}
