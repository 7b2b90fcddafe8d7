package inv.library.efs.data

enum class MessageType {
    /**Сообщение об ошибке*/
    ERROR,

    /**Предупреждающее сообщение*/
    WARNING,

    /**Информационное сообщение*/
    INFO
}
