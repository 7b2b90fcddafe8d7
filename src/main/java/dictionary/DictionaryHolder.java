/*
 * Holds one DictionaryRepository given at construction in a final public field, adding no
 * behaviour.
 */
package dictionary;

import share.instrument.data.repository.DictionaryRepository;

public final class DictionaryHolder {
    public final DictionaryRepository repository;

    public DictionaryHolder(DictionaryRepository dictionaryRepository) {
        this.repository = dictionaryRepository;
    }
}
