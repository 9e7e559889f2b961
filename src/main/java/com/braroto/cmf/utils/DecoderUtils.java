/*
 * Probes the device's MediaCodec list when the class is loaded and keeps the result in static
 * state. That state holds a printable listing of every codec, the non-Google decoders for
 * MIME-type lookups, and one flag per vendor prefix. The is* accessors only return these flags,
 * and isSupportH264 searches the stored decoders. getMediaCodecInfo returns the listing built at
 * load on its first call, then clears it, so every later call enumerates the codecs again.
 */
package com.braroto.cmf.utils;

import android.annotation.SuppressLint;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class DecoderUtils
{
    private static final String TYPE_H264 = "video/avc";

    /**
     * Matched with startsWith against the upper-cased codec name, so any codec whose name begins
     * with one of these prefixes counts.
     */
    private static final String MEDIACODEC_NAME_AMLOGIC = "OMX.AMLOGIC";

    private static final String MEDIACODEC_NAME_MTK = "OMX.MTK";

    private static final String MEDIACODEC_NAME_EXYNOS = "OMX.EXYNOS";

    private static final String MEDIACODEC_NAME_GOOGLE = "OMX.GOOGLE";

    private static final String MEDIACODEC_NAME_QUALCOMM = "OMX.QCOM";

    private static final String MEDIACODEC_NAME_MSTAR = "OMX.MS";

    private static StringBuilder sStringBuilder;

    /**
     * Every named decoder except Google-prefixed ones, including decoders whose vendor has no
     * flag.
     */
    private static List<MediaCodecInfo> sMediaDecoderInfoList;

    private static boolean sIsMtk;

    private static boolean sIsExynos;

    private static boolean sIsAmlogic;

    private static boolean sIsMstar;

    private static boolean sIsQualcomm;

    /**
     * Runs the probe before any accessor can be used, so no explicit init call is needed.
     */
    static
    {
        initMediaCodecInfo();
    }

    public static String getMediaCodecInfo()
    {
        // First call after load: hand out the cached listing and drop it, so later calls take the
        // rebuild path below.
        if (null != sStringBuilder)
        {
            String str = sStringBuilder.toString();
            sStringBuilder = null;
            return str;
        }

        try
        {
            int count = MediaCodecList.getCodecCount();

            // With no codecs, the builder stays null and null is returned.
            if (count <= 0)
            {
                return null;
            }

            sStringBuilder = new StringBuilder();

            for (int i = 0; i < count; i++)
            {
                MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);

                if (null != info)
                {
                    sStringBuilder.append("\r\n                   ").append(info.getName()).append(" : ").append(info.isEncoder() ? "Encoder" : "Decoder");
                }
            }

        }
        catch (Throwable tr)
        {
            Logger.e(tr.toString());
        }

        String str = sStringBuilder.toString();
        sStringBuilder = null;
        return str;
    }

    private static void initMediaCodecInfo()
    {
        sStringBuilder = new StringBuilder();

        sMediaDecoderInfoList = new ArrayList<MediaCodecInfo>();

        try
        {
            int count = MediaCodecList.getCodecCount();

            if (count <= 0)
            {
                return;
            }

            for (int i = 0; i < count; i++)
            {
                MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);

                if (null != info)
                {
                    String codecName = info.getName();

                    // Every codec, encoders and Google ones included, enters the listing before
                    // the filters below decide whether it also joins the decoder list.
                    sStringBuilder.append("\r\n                   ").append(codecName).append(" : ").append(info.isEncoder() ? "Encoder" : "Decoder");

                    if (StringUtils.isEmpty(codecName) || info.isEncoder())
                    {
                        continue;
                    }

                    String upperName = codecName.toUpperCase();

                    // Google-prefixed decoders set no flag and are not searched by supportType.
                    if (upperName.startsWith(MEDIACODEC_NAME_GOOGLE))
                    {
                        continue;
                    }

                    // At most one flag is set per decoder, and a decoder matching no prefix is
                    // still added.
                    if (upperName.startsWith(MEDIACODEC_NAME_MTK))
                    {
                        sIsMtk = true;
                    }
                    else if (upperName.startsWith(MEDIACODEC_NAME_MSTAR))
                    {
                        sIsMstar = true;
                    }
                    else if (upperName.startsWith(MEDIACODEC_NAME_EXYNOS))
                    {
                        sIsExynos = true;
                    }
                    else if (upperName.startsWith(MEDIACODEC_NAME_AMLOGIC))
                    {
                        sIsAmlogic = true;
                    }
                    else if (upperName.startsWith(MEDIACODEC_NAME_QUALCOMM))
                    {
                        sIsQualcomm = true;
                    }
                    sMediaDecoderInfoList.add(info);
                }
            }

        }
        catch (Throwable tr)
        {
            Logger.e(tr.toString());
        }
    }

    public static boolean isAmlogic()
    {
        return sIsAmlogic;
    }

    public static boolean isExynos()
    {
        return sIsExynos;
    }

    public static boolean isMstar()
    {
        return sIsMstar;
    }

    public static boolean isMtk()
    {
        return sIsMtk;
    }

    public static boolean isQualcomm()
    {
        return sIsQualcomm;
    }

    public static boolean isSupportH264()
    {
        return supportType(TYPE_H264);
    }

    /**
     * Searches the stored decoders, not the live codec list, comparing MIME types
     * case-insensitively. For example, isSupportH264 is true when any stored decoder lists
     * "video/avc", and false when the list is empty.
     */
    private static boolean supportType(String type)
    {
        boolean isFound = false;

        for (MediaCodecInfo info : sMediaDecoderInfoList)
        {
            String[] types = info.getSupportedTypes();

            if (types != null)
            {
                for (int index = 0; index < types.length; index++)
                {
                    if (type.equalsIgnoreCase(types[index]))
                    {
                        isFound = true;
                    }
                }
            }

            if (isFound)
            {
                return true;
            }
        }

        return false;
    }
}
