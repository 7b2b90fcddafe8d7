package stagestate

/**
 * Per-resolution holder that the login module binds as a factory (StatelessObjects9) and that its
 * stage factories (Stages4, Stages10) resolve before they build their objects. It takes no
 * constructor arguments and no caller reads a member of it.
 */
class StageStateHolder
