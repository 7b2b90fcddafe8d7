package action

/**
 * A runtime permission of the dangerous protection level that a workflow step asks for, by its
 * manifest name (for example android.permission.CAMERA).
 */
data class DangerousPermission(val permission: String)
