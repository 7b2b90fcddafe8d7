/*
 * Holds an immutable copy of an android.app.Person's name, icon, uri, key, bot and important
 * flags, and converts it both ways. The Builder is a plain mutable holder whose fields the
 * constructor copies once into final fields. Converter.fromPerson fills a Builder from a platform
 * Person and converts its icon into an IconCompat. Converter.toPerson rebuilds a platform Person
 * through Person.Builder. A missing icon stays null in both directions.
 */
package app.person;

import android.app.Person;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.net.Uri;

import androidx.core.graphics.drawable.IconCompat;

public final class PersonCompat {
    public final CharSequence name;
    public final IconCompat icon;
    public final String uri;
    public final String key;
    public final boolean bot;
    public final boolean important;

    public PersonCompat(PersonCompat.Builder builder) {
        this.name = builder.name;
        this.icon = builder.icon;
        this.uri = builder.uri;
        this.key = builder.key;
        this.bot = builder.bot;
        this.important = builder.important;
    }

    public static final class Builder {
        public CharSequence name;
        public IconCompat icon;
        public String uri;
        public String key;
        public boolean bot;
        public boolean important;
    }

    public static final class Converter {

        public static PersonCompat fromPerson(Person p) {
            PersonCompat.Builder b = new PersonCompat.Builder();
            b.name = p.getName();
            Icon icon = p.getIcon();
            IconCompat iconCompat = null;
            if (icon != null) {
                Icon personIcon = p.getIcon();
                // Copies the platform icon according to its type
                int iconType = personIcon.getType();
                // Type 2 is Icon.TYPE_RESOURCE: the icon is rebuilt from the resource package name
                // and id, with no Resources passed.
                if (iconType == 2) {
                    iconCompat = IconCompat.createWithResource(null, personIcon.getResPackage(), personIcon.getResId());
                } else if (iconType == 4) {
                    Uri iconUri = personIcon.getUri();
                    String uriString = iconUri.toString();
                    iconCompat = IconCompat.createWithContentUri(uriString);
                } else if (iconType == 6) {
                    Uri iconUri = personIcon.getUri();
                    String uriString = iconUri.toString();
                    iconCompat = IconCompat.createWithAdaptiveBitmapContentUri(uriString);
                } else {
                    // Any other icon type goes through IconCompat.createFromIcon.
                    iconCompat = IconCompat.createFromIcon(personIcon);
                }
            }
            b.icon = iconCompat;
            b.uri = p.getUri();
            b.key = p.getKey();
            b.bot = p.isBot();
            b.important = p.isImportant();
            return new PersonCompat(b);
        }

        public static Person toPerson(PersonCompat p) {
            // A null icon gives a null platform icon; otherwise IconCompat.toIcon is called with a
            // null Context.
            return new Person.Builder()
                    .setName(p.name)
                    .setIcon(p.icon != null ? p.icon.toIcon(null) : null)
                    .setUri(p.uri)
                    .setKey(p.key)
                    .setBot(p.bot)
                    .setImportant(p.important)
                    .build();
        }
    }
}
