// Stand-in for the Walle channel reader, which no registry serves: reads the "channel" value of the
// JSON that the Walle packer writes into the APK signing block (under id 0x71777777) of the app's
// own APK; null when the APK has none or cannot be read.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String BLOCK_MAGIC = "APK Sig Block 42";

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        String apk = context == null || context.getApplicationInfo() == null ? null : context.getApplicationInfo().sourceDir;
        if (apk == null) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            byte[] value = findBlockValue(file);
            return value == null ? null : new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", null);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] findBlockValue(RandomAccessFile file) throws Exception {
        long length = file.length();
        // End of central directory record: signature, then the central directory offset at +16.
        long eocd = -1;
        for (long at = length - 22; at >= Math.max(0, length - 22 - 0xFFFF) && eocd < 0; at--) {
            if (read(file, at, 4).getInt() == 0x06054b50) {
                eocd = at;
            }
        }
        if (eocd < 0) {
            return null;
        }
        long centralDir = read(file, eocd + 16, 4).getInt() & 0xFFFFFFFFL;
        if (centralDir < 24) {
            return null;
        }
        ByteBuffer footer = read(file, centralDir - 24, 24);
        long blockSize = footer.getLong();
        byte[] magic = new byte[16];
        footer.get(magic);
        if (!BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII)) || blockSize < 24 || blockSize > centralDir - 8) {
            return null;
        }
        // Id-value pairs: an 8-byte length (id and value), a 4-byte id, then the value.
        ByteBuffer pairs = read(file, centralDir - blockSize, (int) (blockSize - 24));
        while (pairs.remaining() >= 12) {
            long pairLength = pairs.getLong();
            int id = pairs.getInt();
            if (pairLength < 4 || pairLength - 4 > pairs.remaining()) {
                return null;
            }
            byte[] value = new byte[(int) (pairLength - 4)];
            pairs.get(value);
            if (id == CHANNEL_BLOCK_ID) {
                return value;
            }
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile file, long at, int count) throws Exception {
        byte[] bytes = new byte[count];
        file.seek(at);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
