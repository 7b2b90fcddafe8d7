/*
 * Reads and writes the avatar URI as one stored string.
 */
package profile.api;

public interface AvatarStorage {
    String getAvatarUri();

    void setAvatarUri(String str);
}
