/*
 * Catalogs fixed log messages, each pairing a bracketed category tag with a Spanish text for one
 * occurrence; FirebaseProvider.log takes one of these entries. The texts live as const vals in
 * internal objects nested in the companion, grouped by area, and each entry passes one tag and one
 * text to the constructor. Several entries share a tag, so the tag names the area and the value
 * tells which case within it happened.
 */
package co.belsano.lighthouse.shared.firebase

/**
 * key holds the category tag and value the text; both are fixed per entry and cannot change at
 * runtime.
 */
enum class Message(val key: String, val value: String) {

  /**
   * Both auto-registration entries share the same tag and differ only in their text.
   */
  AutoRegistrationRequestError(
    AutoRegistration.SHARED_AUTO_REGISTRATION_KEY,
    AutoRegistration.AUTO_REGISTRATION_REQUEST_ERROR
  ),

  AutoRegistrationCodeExpiredOrRejected(
    AutoRegistration.SHARED_AUTO_REGISTRATION_KEY,
    AutoRegistration.AUTO_REGISTRATION_CODE_EXPIRED_OR_REJECTED
  ),

  /**
   * The three authentication entries share one tag and are told apart only by their value text.
   */
  AuthenticationRequestError(
    Authentication.SHARED_AUTHENTICATION_KEY,
    Authentication.AUTHENTICATION_REQUEST_ERROR
  ),
  AuthenticationUnauthorized(
    Authentication.SHARED_AUTHENTICATION_KEY,
    Authentication.AUTHENTICATION_REQUEST_ERROR_UNAUTHORIZED
  ),

  AuthenticationRefresh(
    Authentication.SHARED_AUTHENTICATION_KEY,
    Authentication.AUTHENTICATION_REFRESH
  ),

  BeatRequestError(
    Beat.SHARED_BEAT_KEY,
    Beat.BEAT_REQUEST_ERROR
  ),

  DeviceAccountRequestError(
    Device.SHARED_DEVICE_ACCOUNT_KEY,
    Device.DEVICE_ACCOUNT_REQUEST_ERROR
  ),

  /**
   * Player entries use a tag starting with APP rather than SHARED, as LogoutManual does.
   */
  PlayerPaused(
    Player.APP_PLAYER_KEY,
    Player.PLAYER_ROTATION_PAUSED
  ),

  PlayerPlayed(
    Player.APP_PLAYER_KEY, Player.PLAYER_ROTATION_PLAYED
  ),

  PlayerRewind(
    Player.APP_PLAYER_KEY,
    Player.PLAYER_ROTATION_REWIND
  ),

  PlayerForward(
    Player.APP_PLAYER_KEY, Player.PLAYER_ROTATION_FORWARD
  ),

  PlayerPlaybackError(
    Player.APP_PLAYER_KEY,
    Player.PLAYER_PLAYBACK_ERROR
  ),

  SoftwareRequestError(
    Software.SHARED_SOFTWARE_KEY,
    Software.SOFTWARE_REQUEST_ERROR
  ),

  LogoutManual(
    Logout.APP_LOGOUT_KEY,
    Logout.LOGOUT_MANUAL
  ),

  /**
   * ConnectionChange carries a fixed text, so details of the new connection state are not part of
   * this value.
   */
  ConnectionChange(
    Connection.SHARED_CONNECTION_KEY,
    Connection.CONNECTION_CHANGED
  ),

  /**
   * Content and audio channel entries each pair an assigned and an unassigned case under their own
   * tag.
   */
  ContentChannelNewChannelAssigned(
    ContentChannel.SHARED_CONTENT_CHANNEL_KEY,
    ContentChannel.NEW_CONTENT_CHANNEL_ASSIGNED
  ),

  ContentChannelNoChannelAssigned(
    ContentChannel.SHARED_CONTENT_CHANNEL_KEY,
    ContentChannel.NO_CHANNEL_ASSIGNED
  ),

  AudioChannelNewChannelAssigned(
    AudioChannel.SHARED_AUDIO_CHANNEL_KEY,
    AudioChannel.NEW_AUDIO_CHANNEL_ASSIGNED
  ),

  AudioChannelNoChannelAssigned(
    AudioChannel.SHARED_AUDIO_CHANNEL_KEY,
    AudioChannel.NO_AUDIO_CHANNEL_ASSIGNED
  ),

  AdminTaskNewAdminTask(
    AdminTask.SHARED_ADMIN_TASK,
    AdminTask.NEW_ADMIN_TASK
  ),

  /**
   * The seven audio service entries all share one tag, so only the value tells play, stop,
   * release, error and duration or volume failures apart.
   */
  AudioServicePlay(
    AudioService.SHARED_AUDIO_SERVICE,
    AudioService.AUDIO_SERVICE_PLAY
  ),
  AudioServiceRelease(
    AudioService.SHARED_AUDIO_SERVICE,
    AudioService.AUDIO_SERVICE_RELEASE_ERROR
  ),
  AudioServiceStop(
    AudioService.SHARED_AUDIO_SERVICE,
    AudioService.AUDIO_SERVICE_STOP
  ),
  AudioServiceError(
    AudioService.SHARED_AUDIO_SERVICE,
    AudioService.AUDIO_SERVICE_ERROR
  ),
  AudioWithoutDuration(
    AudioService.SHARED_AUDIO_SERVICE,
    AudioService.AUDIO_WITHOUT_DURATION
  ),
  AudioDurationError(
    AudioService.SHARED_AUDIO_SERVICE,
    AudioService.AUDIO_DURATION_ERROR
  ),
  /**
   * The semicolon after the last entry is required because the companion object follows in the
   * enum body.
   */
  AudioVolumeError(
    AudioService.SHARED_AUDIO_SERVICE,
    AudioService.AUDIO_VOLUME_ERROR
  );

  /**
   * Entries read these constants in their initializers, which works because const val values are
   * compile-time constants; a non-const property here would not yet be set when the entries are
   * created, since the companion initializes after them. Being internal, the raw constants are
   * visible only within the module, while each entry's key and value stay public.
   */
  internal companion object {

    internal object AutoRegistration {
      const val SHARED_AUTO_REGISTRATION_KEY = "[SHARED-AUTO-REGISTRATION]"
      const val AUTO_REGISTRATION_REQUEST_ERROR = "Error al obtener el código de activación en autoregistro"
      const val AUTO_REGISTRATION_CODE_EXPIRED_OR_REJECTED = "Código de registro ha sido rechazado o ha expirado"
    }

    internal object Authentication {
      const val SHARED_AUTHENTICATION_KEY = "[SHARED-AUTHENTICATION]"
      const val AUTHENTICATION_REQUEST_ERROR = "Error al autenticar el dispositivo"
      const val AUTHENTICATION_REQUEST_ERROR_UNAUTHORIZED = "Dispositivo no autorizado, se procede a borrar el registro"
      const val AUTHENTICATION_REFRESH = "Se solicitó renovar el token de autenticación en el dispositivo"
    }

    internal object BackgroundRunning {
      const val SHARED_BACKGROUND_RUNNING_KEY = "[APP-BACKGROUND-RUNNING]"
      const val BACKGROUND_RUNNING_REQUEST_ERROR = "Error al obtener el estado de ejecución en segundo plano"
    }

    internal object Beat {
      const val SHARED_BEAT_KEY = "[SHARED-BEAT]"
      const val BEAT_REQUEST_ERROR = "Error en la consulta de beat"
    }

    internal object Device {
      const val SHARED_DEVICE_ACCOUNT_KEY = "[SHARED-DEVICE-ACCOUNT]"
      const val DEVICE_ACCOUNT_REQUEST_ERROR = "Error en la consulta de device account"
    }

    /**
     * APP_PLAYER_KEY uses the APP prefix, unlike most groups here, which use SHARED.
     */
    internal object Player {
      const val APP_PLAYER_KEY = "[APP-PLAYER]"
      const val PLAYER_ROTATION_PAUSED = "El usuario pausó la rotación de contenido al tocar la pantalla"
      const val PLAYER_ROTATION_PLAYED =
        "La rotación de contenido continua al usuario detener interacción con pantalla"
      const val PLAYER_ROTATION_REWIND = "Retrocedió contenido al deslizar el dedo en la pantalla"
      const val PLAYER_ROTATION_FORWARD = "Adelantó contenido al deslizar el dedo en la pantalla"
      const val PLAYER_PLAYBACK_ERROR = "Ocurrio un error en reproducción de video"
    }

    internal object Software {
      const val SHARED_SOFTWARE_KEY = "[SHARED-SOFTWARE]"
      const val SOFTWARE_REQUEST_ERROR = "Error en la consulta de la última versión"
    }

    internal object Logout {
      const val APP_LOGOUT_KEY = "[APP-LOGOUT]"
      const val LOGOUT_MANUAL = "Borró registro del dispositivo desde las configuraciones"
    }

    internal object Connection {
      const val SHARED_CONNECTION_KEY = "[SHARED-CONNECTION]"
      const val CONNECTION_CHANGED = "Cambió estado de la conexión a la red"
    }

    internal object ContentChannel {
      const val SHARED_CONTENT_CHANNEL_KEY = "[SHARED-CONTENT-CHANNEL]"
      const val NEW_CONTENT_CHANNEL_ASSIGNED = "Nuevo canal de contenido asignado"
      const val NO_CHANNEL_ASSIGNED = "El dispositivo no tiene un canal asignado"
    }

    internal object AudioChannel {
      const val SHARED_AUDIO_CHANNEL_KEY = "[SHARED-AUDIO-CHANNEL]"
      const val NEW_AUDIO_CHANNEL_ASSIGNED = "Nuevo canal de audio asignado"
      const val NO_AUDIO_CHANNEL_ASSIGNED = "El dispositivo no tiene un canal de audio asignado"
    }

    internal object AdminTask {
      const val SHARED_ADMIN_TASK = "[SHARED-ADMIN-TASK]"
      const val NEW_ADMIN_TASK = "Nueva lista de tareas administrativas"
    }

    /**
     * The tag constant here and in AdminTask has no _KEY suffix, yet entries pass it as their key
     * the same way as the other groups.
     */
    internal object AudioService {
      const val SHARED_AUDIO_SERVICE = "[SHARED-AUDIO-SERVICE]"
      const val AUDIO_SERVICE_PLAY = "Se inició la reproducción de audio"
      const val AUDIO_SERVICE_RELEASE_ERROR = "Error al liberar el reproductor de audio"
      const val AUDIO_SERVICE_STOP = "Se detuvo la reproducción de audio"
      const val AUDIO_SERVICE_ERROR = "Ocurrió un error en la reproducción de audio"
      const val AUDIO_WITHOUT_DURATION = "El audio no tiene duración"
      const val AUDIO_DURATION_ERROR = "Error al obtener la duración del audio"
      const val AUDIO_VOLUME_ERROR = "Error al obtener el volumen del dispositivo"
    }
  }
}
