package data

/** Names what a StorageOwner's store loads; the store decides how to read it. */
interface DataSource
