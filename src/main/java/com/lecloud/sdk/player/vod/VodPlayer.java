/*
 * Drives on-demand playback on top of the shared media-data player. It asks the media data for the
 * video. When event 6000 with status 600001 arrives, it caches the event and bundle, reads the
 * VideoHolder, and then either requests a pre-roll ad or goes straight on. The cached event goes
 * to the base class at once when no ad applies, or from onAdPlayComplete after the ad ends. The
 * holder then feeds the ad request, stats, error and URL parameters, and clearDataSource resets
 * all of this cached state.
 */
package com.lecloud.sdk.player.vod;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lecloud.sdk.api.md.IVodMediaData;
import com.lecloud.sdk.api.md.entity.vod.VideoHolder;
import com.lecloud.sdk.api.md.impl.VodMediaData;
import com.lecloud.sdk.config.LeCloudPlayerConfig;
import com.lecloud.sdk.http.logutils.LeLog;
import com.lecloud.sdk.player.IVodPlayer;
import com.lecloud.sdk.player.base.BaseMediaDataPlayer;

import java.util.Map;

public class VodPlayer extends BaseMediaDataPlayer implements IVodPlayer {

	/**
	 * Last media-data event and its bundle, kept so prepareVideoPlay and onAdPlayComplete can
	 * forward them to the base class later.
	 */
	private int event;
	private Bundle mBundle;
	private boolean mAutoPlay = true;
	private VideoHolder videoHolder;
	/**
	 * Ad key from the holder; it starts empty, so requestAdData sends an empty ark if it runs
	 * before prepareVideoPlay has read one.
	 */
	private String ark = "";

	public VodPlayer(Context context) {
		super(context);
		setPlayerType(0);
	}
	
	public VodPlayer(Context context,int kernelType) {
		super(context,kernelType);
		setPlayerType(0);
	}
	
	@Override
	protected void initMediaData() {
		mediaData  = new VodMediaData(context);
	}

	@Override
	public void prepareMediaDataAsync() {
		((IVodMediaData)mediaData).requestVod();
	}
	
	@Override
	public void prepareVideoPlay() {
		// Nothing to do until onInterceptMediaDataEvent has stored a bundle, or after
		// clearDataSource has reset it.
		if (mBundle == null) return;
        switch (event) {
            case 6000:
            	videoHolder = (VideoHolder) mBundle.getParcelable("data");

                // Once the ad has finished, the case falls through to default and the stored event
                // goes straight to the base class.
                if(!isAdComplete){
	            	 ark = videoHolder.getArk();
	                clearAdTime();

	            	// An ad is requested when either source applies: a non-empty ark other than
	            	// "0" with host type not 3, or ad type "ssp" with a non-zero sspid. For
	            	// example, ark "0" and sspid 0 give no ad.
	            	boolean isLEadType = !TextUtils.isEmpty(ark)
								&& !ark.equals("0")
								&& LeCloudPlayerConfig.getHostType() != 3;
					boolean isSSPadType = LeCloudPlayerConfig.getInstance()
								.getAdType().equals("ssp")
								&& videoHolder.getSspid() != 0;

					if(!isLEadType && !isSSPadType){
						setNoAdJoin();
						// break rather than return, so the stored event still reaches the base
						// class below.
						break;
					}

	                // return holds the event back; onAdPlayComplete forwards it after the ad.
	                requestAd();
	                return;
            	}
            default:
                break;
        }
        super.onInterceptMediaDataEvent(event, mBundle);
	}
	
	@Override
	public void requestAdData(String adZoneType) {
		
		 // Without a holder no ad request is made at all.
		 if (videoHolder != null) {
			 	Bundle bundle = new Bundle();
				bundle.putInt("adReqType", 1);
				bundle.putString("ark", ark);
				bundle.putString("ext", getExt(videoHolder));
				bundle.putString("cid", videoHolder.getCid());
			 	bundle.putString("pid", videoHolder.getPid());
				bundle.putInt("mowner", videoHolder.getMowner());
				bundle.putString("vid", videoHolder.getVideoId());
				bundle.putString("vlen", videoHolder.getVideoDuration());
			 
            // Only zone "5" (pre-roll, used by requestAd) and zone "6" get a slotid, each from its
            // matching holder field; any other zone sends none.
            bundle.putString("sspid", videoHolder.getSspid() + "");
            bundle.putString("adZoneType", adZoneType);
            if (adZoneType.equals("5"))
                bundle.putString("slotid", videoHolder.getPreSlotid() + "");
            else if (adZoneType.equals("6"))
                bundle.putString("slotid", videoHolder.getPauseSlotid() + "");
            setAdDataSource(bundle);
        }
	}
	
	private boolean isNeedBuy() {
		// Counts as paid only when needbuy is 1 and some trial time exists; needbuy 1 with
		// tryLookTime 0 is reported as pay 0.
		return videoHolder.getNeedbuy() == 1 && videoHolder.getTryLookTime() > 0;
	}
	
	private void requestAd() {
        requestAdData("5");
	}
	
	@Override
	protected Map<String, String> buildAPIError(Bundle bundle) {
		Map<String, String> errorParams =  super.buildAPIError(bundle);
		errorParams.put("vtype", "0");
		// Error reports use "-" for the video id before any holder has been received.
		if(videoHolder != null)
			errorParams.put("cvid", videoHolder.getVideoId());
		else
			errorParams.put("cvid", "-");
		return errorParams;
	}
	
	@Override
	protected void buildPlayErrorParams(Bundle bundle) {
		if(statsData != null && videoHolder != null){
			statsData.addErrStatsParam("cid", videoHolder.getCid());
			statsData.addErrStatsParam("pid", videoHolder.getPid());
			statsData.addErrStatsParam("vid", videoHolder.getVideoId());
			
			Uri.Builder uriBuilder = new Uri.Builder();
			uriBuilder.appendQueryParameter("ch", "bcloud_" + getCustId());
			uriBuilder.appendQueryParameter("custid", getCustId());
			uriBuilder.appendQueryParameter("uuid", videoHolder.getUU());
			uriBuilder.appendQueryParameter("vu", videoHolder.getVU());
			
			// A Uri.Builder holding only query parameters renders as
			// "?ch=...&custid=...&uuid=...&vu=...". substring(1) drops the leading "?", so ep
			// holds just the pairs.
			statsData.addErrStatsParam("ep", uriBuilder.toString().substring(1));
		}
		super.buildPlayErrorParams(bundle);
	}
	
	@Override
	protected void buildPlayStatsParams() {
		if(statsData != null && videoHolder != null){
			statsData.addPlayStatsParam("cid", videoHolder.getCid());
			statsData.addPlayStatsParam("pid", videoHolder.getPid());
			statsData.addPlayStatsParam("vid", videoHolder.getVideoId());
			statsData.addPlayStatsParam("vlen", videoHolder.getVideoDuration()+"");
			statsData.addPlayStatsParam("custid", videoHolder.getUserId());
			statsData.addPlayStatsParam("ty", "0");
			String pay = isNeedBuy() ? "1":"0";
			statsData.addPlayStatsParam("pay", pay);
			statsData.getIrTrackerProxy().setVideoUnique("bcloud"+videoHolder.getVideoId());
		}
		super.buildPlayStatsParams();
	}

	@Override
	protected void playByBuildFinalUrl(String url) {
        String vid = mediaData.getVideoId();
        String custid = mediaData.getUserId();
        String append = "uuid=" + getCurrentJsUUID()
                + "&p1=3&p2=32&p3=322&vid=" + vid
                + "&ch=bcloud_"+ custid + "&custid=" + custid;
        // Joining with "&" assumes the incoming url already carries a query string; the new pairs
        // follow any existing ones.
        url += "&" + append;
        // This local bundle shadows the field, so the cached media-data bundle is left unchanged.
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("useCde", true);
        mBundle.putString("url", url);
        LeLog.ePrint("VodPlayer", "playByBuildFinalUrl: ==" + url);
        playByPlayerCore(mBundle);
	}
	
	
	@Override
	public void clearDataSource() {
		super.clearDataSource();
		// Resetting these stops a later onAdPlayComplete or prepareVideoPlay from replaying a
		// stale event.
		event = 0;
		mBundle = null;
		videoHolder = null;
	}

	@Override
	public void videoAutoPlay(boolean autoPlay) {
		mAutoPlay = autoPlay;
	}

    @Override
    public Bundle getReportParams() {
        Bundle mBundle = super.getReportParams();
        mBundle.putString("vtype", "vod");
        // cvid is null when no media data exists.
        String vid = mediaData != null ? mediaData.getVideoId() : null;
        mBundle.putString("cvid", vid);
        return mBundle;
    }
	
	@Override
	protected void onAdPlayComplete() {
		super.onAdPlayComplete();
		super.onInterceptMediaDataEvent(event,mBundle);
	}

	@Override
	protected void onInterceptMediaDataEvent(int event, Bundle bundle) {
		// Every event is stored, but only 6000 is acted on; other events are neither handled nor
		// passed up.
		this.event = event;
		this.mBundle = bundle;
		switch (this.event) {
		case 6000:
			int errorCode = mBundle.getInt("status_code", 0);
            // On status 600001, playback is prepared only with auto-play on; otherwise the stored
            // bundle waits for an explicit prepareVideoPlay call. Other status codes go straight
            // to the base class.
            if (errorCode == 600001) {
                if (mAutoPlay) prepareVideoPlay();
            } else
                super.onInterceptMediaDataEvent(this.event, mBundle);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the ad ext value from holder fields, falling back to the media-data params when a
	 * field is empty. Example: holder businessline "b" and an empty userId with params customerId
	 * "c" give "b|c". If customerId is still null, the result is just the businessline.
	 */
	protected String getExt(VideoHolder videoHolder) {
		String businessline = null;
		if (!TextUtils.isEmpty(videoHolder.getBusinessline())) {
			businessline = videoHolder.getBusinessline();
		}
		if (TextUtils.isEmpty(businessline)) {
			businessline = mediaData.getMediaDataParams().getString("businessline");
		}
		String customerId = null;
		if (!TextUtils.isEmpty(videoHolder.getUserId())) {
			customerId = videoHolder.getUserId();
		} else {
			customerId = mediaData.getMediaDataParams().getString("customerId");
		}
		return customerId == null ? businessline : businessline + "|" + customerId;
	}

	@Override
	protected String getCustId() {
		// Empty before a holder arrives, so the ch value built from it is then just "bcloud_".
		return videoHolder != null ? videoHolder.getUserId() : "";
	}

}
