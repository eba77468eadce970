/*
 * Wraps the server's trip endpoints. Each public method builds a form body through a request
 * factory, enqueues an asynchronous Retrofit call, and reports the outcome to a listener set
 * beforehand through one of the setters. Replies are checked in two steps: the body's reason must
 * be "success", and then a private helper checks that the result equals "true" before invoking the
 * specific callback. A reason of "error" forwards the server's generic message, and anything else,
 * including a null body or a network failure, yields the default error string. Trip data moves
 * between calls through PreferenceUtils: createTrip stores the returned id, and endService reads
 * the saved locations, start point and trip value.
 */
package com.draratra.tao.api.controllers;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.draratra.tao.R;
import com.draratra.tao.api.DriverRequestFactory;
import com.draratra.tao.api.RESTClient;
import com.draratra.tao.api.TripRequestFactory;
import com.draratra.tao.api.UserRequestFactory;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.api.services.ServiceCallback;
import com.draratra.tao.domain.response.BaseResponse;
import com.draratra.tao.domain.response.trip.TripData;
import com.draratra.tao.domain.response.trip.TripHistory;
import com.draratra.tao.domain.response.trip.TripStatus;
import com.draratra.tao.domain.response.user.LocationJson;
import com.draratra.tao.utilities.PreferenceUtils;
import com.draratra.tao.utilities.StringUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*  **************************************
*
*  Trip Api Controller
*
*   **************************************
*/
public class TripApiController {

    private final static String TAG = TripApiController.class.getName();

    /**
     * Receives the results of most calls here. It is dereferenced without a null check, so
     * setTripEvents must be called before any of those calls completes.
     */
    private TripEvents listener;
    /**
     * Used only by getAvailableService and showServiceAvailable. Like listener it is not
     * null-checked, so it must be set before available services are requested.
     */
    private DriverTripEvents driverListener;
    /**
     * Receives history results. Unlike the other two listeners it is checked for null, so a
     * history call made with no listener set simply drops its result.
     */
    private TripHistoryListener tripHistoryListener;

    public void setTripEvents( TripEvents events ) {

        // The anonymous callbacks read this field when a reply arrives, not when the call is made,
        // so calls already enqueued report to whichever listener is set at that moment.
        this.listener = events;
    }

    public void setDriverTripEventsListener( DriverTripEvents events ) {

        this.driverListener = events;
    }

    public void setOnTripUserListener( TripHistoryListener listener ) {

        this.tripHistoryListener = listener;
    }

    /*********************************************************************================================================================
     * Status of the trip from the server
     ***************************************************************** ================================================================ */
    public void checkTripStatus() {

        FormBody formBody = TripRequestFactory.validateServiceStatus();
        final Call<TripStatus> call = RESTClient.getTripService().checkTripStatus( formBody );
        // enqueue sends the request off the calling thread and returns at once; this method itself
        // reports nothing, and the outcome arrives later in onResponse or onFailure.
        call.enqueue( new Callback<TripStatus>() {

            @Override
            public void onResponse(Call<TripStatus> serviceCall, Response<TripStatus> response) {

                // A non-2xx status or an unparseable reply leaves body() null and falls to the
                // last branch. A body with reason "success" still has to pass the result check in
                // returnTripStatus.
                if ( response.body() != null && response.body().getReason().equals( "success" ) ) {

                    returnTripStatus( response.body() );

                } else if ( response.body() != null && response.body().getReason().equals( "error" ) ) {

                    // The server's own generic message is shown only when the reason is exactly
                    // "error"; any other reason text gets the default message.
                    listener.onError( new GenericError( response.body().getMessages().getGeneric() ) );

                } else {

                    listener.onError( new GenericError( R.string.defaultErrorMessage ) );
                }
            }

            @Override
            public void onFailure(Call<TripStatus> serviceCall, Throwable t) {

                // Covers transport failures such as no connection or a timeout. The throwable is
                // discarded, and only the default message reaches the listener.
                listener.onError( new GenericError( R.string.defaultErrorMessage ) );

            }
        } );
    }

    private void returnTripStatus( TripStatus response ) {

        // The second check compares the result field with the string "true". For example, reason
        // "success" with result "false" still ends as the default error, and no status is
        // delivered.
        if ( response.getResult().equals( "true" ) ) {

            listener.UpdateTripStatus( response.getTripStatus() );

        } else {

            listener.onError( new GenericError( R.string.defaultErrorMessage ) );
        }
    }

    /*********************************************************************================================================================
     * Create Trip on Server
     ***************************************************************** ================================================================ */
    public void createTrip( String origin, String destination, LatLng pickupPoint, LatLng dropOffPoint ) {

        // Seconds since the epoch, because the integer division drops the milliseconds: 125,400 ms
        // becomes 125. It is sent as a decimal string together with the two fixed "false"
        // arguments.
        long newTimeStamp = ( System.currentTimeMillis() / 1000 );
        FormBody formBody = TripRequestFactory.createTrip( origin,
                destination, pickupPoint, dropOffPoint, Long.valueOf( newTimeStamp ).toString(), "false", "false" );

        final Call<TripStatus> call = RESTClient.getTripService().createTrip( formBody );
        call.enqueue( new Callback<TripStatus>() {

            @Override
            public void onResponse(Call<TripStatus> serviceCall, Response<TripStatus> response) {

                // Same branching as checkTripStatus, but a confirmed reply goes to saveTripId,
                // which stores the id before the listener hears of it.
                if ( response.body() != null && response.body().getReason().equals( "success" ) ) {

                    saveTripId( response.body() );

                } else if ( response.body() != null && response.body().getReason().equals( "error" ) ) {

                    listener.onError( new GenericError( response.body().getMessages().getGeneric() ) );

                } else {

                    listener.onError( new GenericError( R.string.defaultErrorMessage ) );
                }
            }

            @Override
            public void onFailure(Call<TripStatus> serviceCall, Throwable t) {

                listener.onError( new GenericError( R.string.defaultErrorMessage ) );

            }
        } );
    }

    /* *****************************************
     * Keep the tripId in shared preferences
     * *************************************== */
    private void saveTripId( TripStatus response ) {

        if ( response.getResult().equals( "true" ) ) {

            // The identifier arrives as text and is parsed with Integer.valueOf, so text that is
            // not a decimal integer throws NumberFormatException inside the callback. Storing it
            // before onSuccess lets the listener read the new id from preferences within its own
            // callback.
            PreferenceUtils.get().getTripId().set( Integer.valueOf( response.getTripIdentifier() ) );
            listener.onSuccess();

        } else {

            listener.onError( new GenericError( R.string.defaultErrorMessage ) );
        }
    }

    /* *************************************************
     * Get Driver Position
     * ************************************************ */

    public void getDriverPosition() {

        FormBody formBody = TripRequestFactory.getDriverPosition();
        // Uses the same service and reply type as the other trip calls; only the payload read in
        // updateDriverStatus differs.
        final Call<TripStatus> call = RESTClient.getTripService().getDriverPosition( formBody );
        call.enqueue( new Callback<TripStatus>() {

            @Override
            public void onResponse(Call<TripStatus> serviceCall, Response<TripStatus> response) {

                if ( response.body() != null && response.body().getReason().equals( "success" ) ) {

                    updateDriverStatus( response.body() );

                } else if ( response.body() != null && response.body().getReason().equals( "error" ) ) {

                    listener.onError( new GenericError( response.body().getMessages().getGeneric() ) );

                } else {

                    listener.onError( new GenericError( R.string.defaultErrorMessage ) );
                }
            }

            @Override
            public void onFailure(Call<TripStatus> serviceCall, Throwable t) {

                listener.onError( new GenericError( R.string.defaultErrorMessage ) );

            }
        } );
    }

    private void updateDriverStatus( TripStatus response ) {

        if ( response.getResult().equals( "true" ) ) {

            // The position comes back as text, and StringUtils.textToLocation turns it into the
            // LocationJson that UpdateDriverPosition expects. Its counterpart locationText
            // produces the text form sent by getAvailableService.
            listener.UpdateDriverPosition( StringUtils.textToLocation( response.getDriverPosition() ) );

        } else {

            listener.onError( new GenericError( R.string.defaultErrorMessage ) );
        }
    }

    /*********************************************************************================================================================
     * Change trip status
     ***************************************************************** ================================================================ */
    public void changeTripStatus( String status ) {

        // The status string goes to the factory unchanged. A confirmed reply carries no payload
        // and only triggers onSuccess through validateSuccessStatus.
        FormBody formBody = TripRequestFactory.changeTripStatus( status );
        final Call<TripStatus> call = RESTClient.getTripService().changeTripStatus( formBody );
        call.enqueue( new Callback<TripStatus>() {

            @Override
            public void onResponse(Call<TripStatus> serviceCall, Response<TripStatus> response) {

                if ( response.body() != null && response.body().getReason().equals( "success" ) ) {

                    validateSuccessStatus( response.body() );

                } else if ( response.body() != null && response.body().getReason().equals( "error" ) ) {

                    listener.onError( new GenericError( response.body().getMessages().getGeneric() ) );

                } else {

                    listener.onError( new GenericError( R.string.defaultErrorMessage ) );
                }
            }

            @Override
            public void onFailure(Call<TripStatus> serviceCall, Throwable t) {

                listener.onError( new GenericError( R.string.defaultErrorMessage ) );

            }
        } );
    }

    /**
     * Applies the same result check as mapRateResponse and endServiceEvent; the three differ only
     * in which call routes its reply here.
     */
    private void validateSuccessStatus( TripStatus response ) {

        if ( response.getResult().equals( "true" ) ) {

            listener.onSuccess();

        } else {

            listener.onError( new GenericError( R.string.defaultErrorMessage ) );
        }
    }

    /***************************************************
     * Get trip information
     ***************************************************  */

    public void getTripInfo() {

        // No trip id is passed here, so the factory must supply one without help from this class.
        FormBody formBody = TripRequestFactory.getTripById();
        final Call<TripStatus> call = RESTClient.getTripService().getTripInfo( formBody );
        call.enqueue( new Callback<TripStatus>() {

            @Override
            public void onResponse(Call<TripStatus> serviceCall, Response<TripStatus> response) {

                if ( response.body() != null && response.body().getReason().equals( "success" ) ) {

                    mapTripData( response.body() );

                } else if ( response.body() != null && response.body().getReason().equals( "error" ) ) {

                    listener.onError( new GenericError( response.body().getMessages().getGeneric() ) );

                } else {

                    listener.onError( new GenericError( R.string.defaultErrorMessage ) );
                }
            }

            @Override
            public void onFailure(Call<TripStatus> serviceCall, Throwable t) {

                listener.onError( new GenericError( R.string.defaultErrorMessage ) );

            }
        } );
    }

    private void mapTripData( TripStatus response ) {

        if ( response.getResult().equals( "true" ) ) {

            // Only the first element of the trip data list is delivered, so a reply with result
            // "true" must hold at least one entry. An empty list would throw
            // IndexOutOfBoundsException inside the callback.
            listener.OnGetTripData( response.getTripData().get( 0 ) );

        } else {

            listener.onError( new GenericError( R.string.defaultErrorMessage ) );
        }
    }

    /*********************************************************************================================================================
     * RATE SERVICE
     * *************************************************************** ================================================================*/

    public void rateService( String tripId, String rating, String comment ) {

        // The trip id, rating and comment are forwarded as strings exactly as received. A
        // confirmed reply reaches listener.onSuccess through mapRateResponse.
        FormBody formBody = TripRequestFactory.rateService( tripId, rating, comment );
        final Call<TripStatus> call = RESTClient.getTripService().rateService( formBody );

        call.enqueue( new Callback<TripStatus>() {

            @Override
            public void onResponse(Call<TripStatus> serviceCall, Response<TripStatus> response) {

                if ( response.body() != null && response.body().getReason().equals( "success" ) ) {

                    mapRateResponse( response.body() );

                } else if ( response.body() != null && response.body().getReason().equals( "error" ) ) {

                    listener.onError( new GenericError( response.body().getMessages().getGeneric() ) );

                } else {

                    listener.onError( new GenericError( R.string.defaultErrorMessage ) );
                }
            }

            @Override
            public void onFailure(Call<TripStatus> serviceCall, Throwable t) {

                listener.onError( new GenericError( R.string.defaultErrorMessage ) );

            }
        } );
    }


    private void mapRateResponse( TripStatus response ) {

        if ( response.getResult().equals( "true" ) ) {

            listener.onSuccess();

        } else {
            listener.onError( new GenericError( R.string.defaultErrorMessage ) );
        }
    }

    /*********************************************************************================================================================
     * Get Available Services
     ***************************************************************** ================================================================ */

    public void getAvailableService( LatLng driverLocation ) {

        // The skipped-trips preference is read when this call is made, so trips marked as skipped
        // afterwards are left out of this request and included in the next one. The driver's
        // position is sent as text built by StringUtils.locationText.
        FormBody formBody = TripRequestFactory.getAvailableTrips( PreferenceUtils.get().getSkippedTrips().get(), StringUtils.locationText( driverLocation ) );

        final Call<TripStatus> call = RESTClient.getTripService().getAvailableService( formBody );
        call.enqueue( new Callback<TripStatus>() {

            @Override
            public void onResponse(Call<TripStatus> serviceCall, Response<TripStatus> response) {

                if ( response.body() != null && response.body().getReason().equals( "success" ) ) {

                    showServiceAvailable( response.body() );

                } else if ( response.body() != null && response.body().getReason().equals( "error" ) ) {

                    // Errors from this call go to driverListener, not listener, so a screen that
                    // only set TripEvents does not see them.
                    driverListener.onError( new GenericError( response.body().getMessages().getGeneric() ) );

                } else {

                    driverListener.onError( new GenericError( R.string.defaultErrorMessage ) );
                }
            }

            @Override
            public void onFailure(Call<TripStatus> serviceCall, Throwable t) {

                driverListener.onError( new GenericError( R.string.defaultErrorMessage ) );

            }
        } );
    }

    /**
     * Serves as the result check for endService, and reports through listener rather than
     * driverListener.
     */
    private void endServiceEvent( TripStatus response ) {

        if ( response.getResult().equals( "true" ) ) {

            listener.onSuccess();

        } else {

            listener.onError( new GenericError( R.string.defaultErrorMessage ) );
        }
    }

    private void showServiceAvailable( TripStatus response ) {

        // The available service must be present as well as result "true". A confirmed reply
        // without it is reported as the default error, so onServiceRequest is never called with
        // null.
        if ( response.getAvailableServices() != null && response.getResult().equals( "true" ) ) {

            driverListener.onServiceRequest( response.getAvailableServices() );

        } else {

            driverListener.onError( new GenericError( R.string.defaultErrorMessage ) );
        }
    }

    /*********************************************************************================================================================
     * End current Trip
     ***************************************************************** ================================================================ */

    public void endService( String paymentMethod, String paymentTotal ) {

        // The trip id comes from the trip-history preference and the drop-off from the last saved
        // location. Both are read when endService is called, so they must already be stored by
        // then.
        String tripId = PreferenceUtils.get().getTripHistory().get();
        String dropoffId = TripApiController.getLastLocation();
        // Gets the elapsed whole minutes from getDuration, which falls back to "1" when no first
        // location was saved.
        String duration = TripApiController.getDuration();
        // The total is saved locally before the request is sent, so it stays stored even when the
        // server call fails.
        PreferenceUtils.get().getTotalPrice().set( paymentTotal );//set total trip price

        FormBody formBody = TripRequestFactory.endTripService( tripId, dropoffId, duration, paymentTotal, paymentMethod );

        final Call<TripStatus> call = RESTClient.getTripService().endService( formBody );
        call.enqueue( new Callback<TripStatus>() {

            @Override
            public void onResponse(Call<TripStatus> serviceCall, Response<TripStatus> response) {

                if ( response.body() != null && response.body().getReason().equals( "success" ) ) {

                    endServiceEvent( response.body() );

                } else if ( response.body() != null && response.body().getReason().equals( "error" ) ) {

                    // Only this error branch guards against a missing messages object or missing
                    // generic text, and falls back to the default message in either case.
                    if ( response.body().getMessages() != null && response.body().getMessages().getGeneric() != null ) {

                        listener.onError( new GenericError( response.body().getMessages().getGeneric() ) );

                    } else {

                        listener.onError( new GenericError( R.string.defaultErrorMessage ) );
                    }

                } else {

                    listener.onError( new GenericError( R.string.defaultErrorMessage ) );
                }
            }

            @Override
            public void onFailure(Call<TripStatus> serviceCall, Throwable t) {

                listener.onError( new GenericError( R.string.defaultErrorMessage ) );

            }

        } );
    }

    /**
     * Serves callers that hold a raw OkHttp response instead of a Retrofit call. string() reads
     * and consumes the whole body, so the response cannot be read again afterwards. A read failure
     * prints the stack trace and returns null, which callers must handle.
     */
    public static TripStatus getTripStatus( okhttp3.Response response ) {
        try {
            String responseBody = response.body().string();
            Gson gson = new Gson();
            return gson.fromJson( responseBody, TripStatus.class );

        } catch ( IOException e ) {
            e.printStackTrace();
            return null;
        }

    }

    public static String getLastLocation() {

        // Returns the stored last-location text as it is; an empty value is passed on unchanged
        // into the end-trip request.
        return PreferenceUtils.get().getLastLocation().get();
    }

    public static String getDuration() {

        long tripStartTime;

        // The first-location preference holds a JSON-serialized TripHistory. Its timestamp is
        // subtracted from a seconds value below, so it is treated as seconds.
        if ( !TextUtils.isEmpty( PreferenceUtils.get().getFirstLocation().get() ) ) {

            TripHistory tripHistory = PreferenceUtils.get().getFirstLocation().get( TripHistory.class );
            tripStartTime = tripHistory.getTimeStamp();

        } else {

            //defaults current minus 60 seconds
            tripStartTime = ( System.currentTimeMillis() / 1000 ) - 60;
        }

        // Uses the same seconds scale as the stored start time; mixing in milliseconds would
        // inflate the result a thousandfold.
        long currentTime = ( System.currentTimeMillis() / 1000 );

        // Gives whole minutes, truncated. A start of 1,000 s and a current time of 1,185 s give
        // 185 s, which toMinutes turns into "3". With no stored first location, the 60-second
        // default gives "1".
        return String.valueOf( TimeUnit.SECONDS.toMinutes( currentTime - tripStartTime ) );
    }

    // --------------------------------
    // TRIP HISTORY
    // --------------------------------

    public interface TripHistoryListener {

        /**
         * Callbacks for both getUserHistory and getDriverHistory. Exactly one of the two runs per
         * request, and only when a listener is set.
         */
        void onTripHistoryReady( List<TripData> response );

        void onTripHistoryError();
    }

    public void getUserHistory() {

        // Passes the fixed arguments "1" and "20" to the history factory. The reply is parsed
        // directly into a list of TripData, so there is no reason or result field to check.
        FormBody formBody = UserRequestFactory.getHistory( String.valueOf( 1 ), String.valueOf( 20 ) );

        Call<List<TripData>> call = RESTClient.getTripHistoryService().getUserHistory( formBody );
        call.enqueue( new Callback<List<TripData>>() {

            @Override
            public void onResponse(Call<List<TripData>> call, Response<List<TripData>> response) {

                if ( tripHistoryListener != null ) {

                    // Any body, including an empty list, counts as ready. Only a missing body, as
                    // with a non-2xx status, reports an error.
                    if ( response.body() != null ) {

                        tripHistoryListener.onTripHistoryReady( response.body() );

                    } else {

                        tripHistoryListener.onTripHistoryError();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<TripData>> call, Throwable t) {

                if ( tripHistoryListener != null ) {

                    tripHistoryListener.onTripHistoryError();
                }
            }
        } );
    }

    public void getDriverHistory() {

        // Follows the same flow as getUserHistory, but is built by DriverRequestFactory and sent
        // to the driver history endpoint. Both calls share tripHistoryListener, so if both run at
        // once the listener cannot tell which one produced a result.
        FormBody formBody = DriverRequestFactory.getHistory( String.valueOf( 1 ), String.valueOf( 20 ) );

        Call<List<TripData>> call = RESTClient.getTripHistoryService().getDriverHistory( formBody );
        call.enqueue( new Callback<List<TripData>>() {

            @Override
            public void onResponse(Call<List<TripData>> call, Response<List<TripData>> response) {

                if ( tripHistoryListener != null ) {

                    if ( response.body() != null ) {

                        tripHistoryListener.onTripHistoryReady( response.body() );

                    } else {

                        tripHistoryListener.onTripHistoryError();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<TripData>> call, Throwable t) {

                if ( tripHistoryListener != null ) {

                    tripHistoryListener.onTripHistoryError();
                }
            }
        } );
    }

    //SAVE TRIP LOCATION SAVED LOCALLY
    public void saveTripLocation() {

        // Sends the value stored in the trip-history preference, the same value endService sends
        // as the trip id.
        FormBody formBody = TripRequestFactory.saveLocation( PreferenceUtils.get().getTripHistory().get() );
        final Call<TripStatus> call = RESTClient.getTripService().saveTripLocation( formBody );
        call.enqueue( new Callback<TripStatus>() {

            @Override
            public void onResponse(Call<TripStatus> serviceCall, Response<TripStatus> response) {

                // Unlike most calls here, this one reports success as soon as the reason is
                // "success", without checking the result field.
                if ( response.body() != null && response.body().getReason().equals( "success" ) ) {

                    listener.onSuccess();

                } else if ( response.body() != null && response.body().getReason().equals( "error" ) ) {

                    listener.onError( new GenericError( response.body().getMessages().getGeneric() ) );

                } else {

                    listener.onError( new GenericError( R.string.defaultErrorMessage ) );
                }
            }

            @Override
            public void onFailure(Call<TripStatus> serviceCall, Throwable t) {

                listener.onError( new GenericError( R.string.defaultErrorMessage ) );

            }
        } );
    }

    // ***************************************************************
    // CANCELED TRIP REASON
    // ***************************************************************

    public void tripCancelReason( String tripId, final ServiceCallback callback ) {

        // Reports through the callback argument instead of the listener field, so it works without
        // setTripEvents. The callback is declared final so the anonymous Callback can capture it.
        FormBody formBody = TripRequestFactory.getCanceledTripReason( tripId );
        Call<BaseResponse> call = RESTClient.getTripService().getCanceledTripReason( formBody );
        call.enqueue( new Callback<BaseResponse>() {

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                if ( response.body() != null && response.body().getReason().equals( "success" ) ) {

                    callback.onSuccess();

                } else if ( response.body() != null && response.body().getReason().equals( "error" ) ) {

                    callback.onError( new GenericError( response.body().getMessages().getGeneric() ) );

                } else {

                    callback.onError( new GenericError( R.string.defaultErrorMessage ) );
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

                callback.onError( new GenericError( R.string.defaultErrorMessage ) );
            }

        } );
    }

    // --------------------------------
    // PANIC ALERT
    // --------------------------------

    public void sendPanicAlert( String alertMessage ) {

        // The alert text goes to the factory unchanged. As in saveTripLocation, only the reason is
        // checked before onSuccess is called.
        FormBody formBody = TripRequestFactory.getPanicAlert( alertMessage );
        Call<BaseResponse> call = RESTClient.getTripService().getSendAlert( formBody );
        call.enqueue( new Callback<BaseResponse>() {

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                if ( response.body() != null && response.body().getReason().equals( "success" ) ) {

                    listener.onSuccess();

                } else if ( response.body() != null && response.body().getReason().equals( "error" ) ) {

                    listener.onError( new GenericError( response.body().getMessages().getGeneric() ) );

                } else {

                    listener.onError( new GenericError( R.string.defaultErrorMessage ) );
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

                listener.onError( new GenericError( R.string.defaultErrorMessage ) );
            }

        } );
    }

    /**
     * INTERFACES
     **/

    public interface TripEvents extends ServiceCallback {

        /**
         * Receives the status text from checkTripStatus as the server returned it, unparsed.
         */
        void UpdateTripStatus( String status );

        /**
         * Receives only the first TripData of getTripInfo's reply.
         */
        void OnGetTripData( TripData tripData );

        /**
         * Receives the position that updateDriverStatus decoded with StringUtils.textToLocation.
         */
        void UpdateDriverPosition( LocationJson driverLocation );
    }

    public interface DriverTripEvents extends ServiceCallback {

        /**
         * Called from showServiceAvailable only with a non-null TripData. Errors arrive through
         * onError, which is inherited from ServiceCallback.
         */
        void onServiceRequest( TripData tripData );
    }
}
