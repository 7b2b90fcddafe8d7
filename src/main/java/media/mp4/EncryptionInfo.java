/*
 * Holds one track's encryption settings and builds the TrackSink.EncryptionData for it from the
 * scheme type, the key id and the block pattern counts. The constructor rejects inconsistent IV
 * settings before it stores anything.
 */
package media.mp4;

import extractor.TrackSink;

import lifecycle.LifecycleScopes;

import util.Logger;

public final class EncryptionInfo {
    public final TrackSink.EncryptionData cryptoInfo;
    public final boolean isEncrypted;
    public final byte[] constantIv;
    public final int ivSize;
    public final String schemeType;

    public EncryptionInfo(boolean isEncrypted, String schemeType, int ivSize, byte[] keyId, int defaultEncryptedBlocks, int defaultClearBlocks, byte[] constantIv) {
        int toPattern = 1;
        boolean isConstantIv;
        boolean validIvConfig = false;
        // checkArgument passes only when exactly one of these holds: ivSize is 0, or constantIv is
        // null. So an ivSize of 0 needs a constant IV, and a nonzero ivSize must come without one.
        if (ivSize == 0) {
            isConstantIv = true;
        } else {
            isConstantIv = false;
        }
        boolean isPerSampleIv;
        if (constantIv == null) {
            isPerSampleIv = true;
        } else {
            isPerSampleIv = false;
        }
        if (isConstantIv ^ isPerSampleIv) {
            validIvConfig = true;
        }
        LifecycleScopes.checkArgument(validIvConfig);
        this.isEncrypted = isEncrypted;
        this.schemeType = schemeType;
        this.ivSize = ivSize;
        this.constantIv = constantIv;
        // toPattern starts at 1 and stays there for a null scheme, for 'cenc' and 'cens', and for
        // any unknown scheme, which is also logged; 'cbc1' and 'cbcs' set it to 2.
        if (schemeType != null) {
            int schemeIndex;
            switch (schemeType) {
                case "cbc1":
                    schemeIndex = 0;
                    break;
                case "cbcs":
                    schemeIndex = 1;
                    break;
                case "cenc":
                    schemeIndex = 2;
                    break;
                case "cens":
                    schemeIndex = 3;
                    break;
                default:
                    schemeIndex = -1;
                    break;
            }

            switch (schemeIndex) {
                case 0:
                case 1:
                    toPattern = 2;
                    break;
                case 2:
                case 3:
                    break;
                default:
                    Logger.log();
                    break;
            }
        }
        // Mind the argument order: the encrypted block count comes before the key id, and the
        // clear block count comes after it.
        this.cryptoInfo = new TrackSink.EncryptionData(toPattern, defaultEncryptedBlocks, keyId, defaultClearBlocks);
    }
}
