/*
 * Returns the app's package name only when it can also read the RSA modulus of the app's first
 * signing certificate; otherwise it returns an empty string.
 */
package com.lecloud.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

public final class PackageSignatureUtils {

    public static String getVerifiedPackageName(Context context) {
        String moudle = getSignatureModulus(context);
        String packageName = "";
        if (context != null) {
            packageName = context.getApplicationInfo().packageName;
        }
        // If either part is empty the result is "", so a null context or any failure to read the
        // signature gives "".
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(moudle)) {
            return "";
        } else {
            return packageName;
        }

    }

    /**
     * 获取签名信息
     */
    private static String getSignatureModulus(Context context) {
        String modulus = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] certs = packageInfo.signatures;
            // Only the first signature is read; it is parsed as an X.509 certificate and its
            // public key is cast to RSA.
            Signature oldSign = certs[0];

            // create the certificatefactory and make oldSign to an inputstream.
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            X509Certificate root = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(oldSign
                    .toByteArray()));

            // get the modulus.
            RSAPublicKey rsapublickey = (RSAPublicKey) root.getPublicKey();
            // The modulus becomes a decimal string through BigInteger.toString.
            modulus = rsapublickey.getModulus().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modulus;
    }
}
