package storage

/** The tech collection feature's storage of chip state; EmptyStorage is the one it binds. */
interface CollectionStorage
