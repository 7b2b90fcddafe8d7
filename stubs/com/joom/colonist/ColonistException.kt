// Stand-in for the colonist library's exception (com.joom.colonist is not served by any registry
// here): the project's own ColonyRegistry throws it when its route delegates can't be registered.
package com.joom.colonist

class ColonistException(message: String) : RuntimeException(message)
