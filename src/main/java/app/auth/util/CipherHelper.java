/*
 * Recovers a secret kept in preferences under three names taken from string resources: the
 * ciphertext, the IV and the key, each stored as Base64. It decrypts with AES in CBC mode and
 * PKCS5 padding. It then Base64-decodes the result once more and returns it as UTF-8 text.
 */
package app.auth.util;

import android.content.Context;
import android.util.Base64;

import app.util.PreferenceUtils;

import com.sybedex.oriano.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CipherHelper {
    // Decrypts the stored cipher data with the stored key and IV; the plaintext is itself Base64.
    public final String decrypt(Context context) {
        // Declared before the try so the second decode after it can use the result.
        byte[] decrypted;
        try {
            String cipherDataName = context.getString(R.string.cipher_data);
            Intrinsics.checkNotNullExpressionValue(cipherDataName, "context.getString(R.string.cipher_data)");
            String cipherData = PreferenceUtils.getPreference(context, cipherDataName);
            String ivDataName = context.getString(R.string.iv_data);
            Intrinsics.checkNotNullExpressionValue(ivDataName, "context.getString(R.string.iv_data)");
            String ivData = PreferenceUtils.getPreference(context, ivDataName);
            String keyDataName = context.getString(R.string.key_data);
            Intrinsics.checkNotNullExpressionValue(keyDataName, "context.getString(R.string.key_data)");
            byte[] keyBytes = Base64.decode(PreferenceUtils.getPreference(context, keyDataName), Base64.DEFAULT);
            // The whole decoded array becomes the key, so its length picks AES-128, -192 or -256.
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, 0, keyBytes.length, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            // The decoded key must be 16, 24 or 32 bytes and the IV 16 bytes.
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(Base64.decode(ivData, Base64.DEFAULT)));
            decrypted = cipher.doFinal(Base64.decode(cipherData, Base64.DEFAULT));
            Intrinsics.checkNotNullExpressionValue(decrypted, "deCipher.doFinal(Base64.…herData, Base64.DEFAULT))");
        } catch (Exception e) {
            // Any failure in reading, decoding or decrypting returns the four-letter text "null",
            // not a null reference. Callers compare against that text.
            return "null";
        }
        // This decode sits outside the try, so plaintext that is not valid Base64 throws an
        // IllegalArgumentException to the caller.
        byte[] plainBytes = Base64.decode(decrypted, Base64.DEFAULT);
        Intrinsics.checkNotNullExpressionValue(plainBytes, "Base64.decode(deCipherText, Base64.DEFAULT)");
        return new String(plainBytes, Charsets.UTF_8);
    }
}
