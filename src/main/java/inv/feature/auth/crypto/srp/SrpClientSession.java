package inv.feature.auth.crypto.srp;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;

import logging.Logger2;
import crypto.srp.SrpParams;
import crypto.srp.SrpMath;
import crypto.srp.SrpParticipant;

public final class SrpClientSession extends SrpParticipant {
    /** Этапы клиентской сессии SRP. */
    public enum State {
        /**
         * Исходное состояние. Ожидается генерация закрытого ключа и вычисление открытого ключа A
         */
        INIT,
        /**
         * Вычислен открытый ключ A. Ожидается обработка открытого ключа сервера B и соли
         */
        STEP_ONE,
        /**
         * Вычислены сеансовый ключ и ответное сообщение M. Ожидается проверка ответа сервера
         */
        STEP_TWO,
        /**
         * Ответ сервера проверен
         */
        STEP_THREE
    }

    /** Закрытый ключ клиента */
    public BigInteger privateValue;
    /** Сеансовый ключ */
    public BigInteger sessionKey;
    /** Ответное сообщение */
    public BigInteger clientProof;

    /** Текущее состояние сессии. */
    public State state;


    public SrpClientSession(final SrpParams params) {
        super(params);
        state = State.INIT;
    }

    /**
     * Генерирует случайный закрытый ключ, не кратный N, и по нему вычисляет
     * открытый ключ A. Переводит сессию на первый шаг.
     */
    public void initiate() {
        if (state != State.INIT) {
            throw new IllegalStateException("Сессия должна находиться на этапе инициализации.");
        }
        do {
            privateValue = new BigInteger(params.maxIndex, SrpParticipant.RANDOM);
        } while (privateValue.mod((BigInteger) params.transform).signum() == 0);
        ephemeralPublic = ((BigInteger) params.bounds).modPow(privateValue, (BigInteger) params.transform);
        state = State.STEP_ONE;
    }

    
    /** Проверяет ответное сообщение от сервера. */
    public boolean verifyServerProof(String serverProof) throws NoSuchAlgorithmException, SrpException {
        BigInteger M = new BigInteger(serverProof, 16);
        if (state != State.STEP_TWO) {
            throw new IllegalStateException("Сессия должна находиться на втором шаге.");
        }
        if (SrpMath.hashIntegers(params, ephemeralPublic, clientProof, sessionKey).equals(M)) {
            state = State.STEP_THREE;
            return true;
        } else {
            Logger2.root.debug("Присланный сервером парметр M не совпадает с расчетным!", new Object[0]);
            return false;
        }
    }

    
    /**
     * Обрабатывает открытый ключ сервера B и соль, вычисляет сеансовый ключ
     * и возвращает ответное сообщение M.
     */
    public BigInteger processChallenge(final String I, final String serverKey, final String salt)
            throws NullPointerException, NumberFormatException, NoSuchAlgorithmException, SrpException {
        BigInteger serverPublicKey = new BigInteger(serverKey, 16);
        BigInteger bytes = new BigInteger(salt, 16);
        if (state != State.STEP_ONE) {
            throw new IllegalStateException("Сессия должна находиться на первом шаге.");
        }
        if (BigInteger.ZERO.compareTo(serverPublicKey.mod((BigInteger) params.transform)) == 0) {
            throw new SrpException("Присланный сервером публичный ключ B имеет недопустимое значение.");
        }
        ephemeralPrivate = serverPublicKey;
        byte[] digest = SrpMath.digest(params, SrpMath.toUnsignedBytes(bytes), I.getBytes());
        BigInteger X = new BigInteger(1, digest);
        BigInteger modulus = (BigInteger) params.transform;
        // A и B дополняются ведущими нулями до длины модуля
        int length = (modulus.bitLength() + 7) / 8;
        byte[] paddedPublic = SrpMath.toUnsignedBytes(ephemeralPublic);
        if (paddedPublic.length < length) {
            byte[] padded = new byte[length];
            System.arraycopy(paddedPublic, 0, padded, length - paddedPublic.length, paddedPublic.length);
            paddedPublic = padded;
        }
        byte[] paddedServer = SrpMath.toUnsignedBytes(ephemeralPrivate);
        if (paddedServer.length < length) {
            byte[] padded = new byte[length];
            System.arraycopy(paddedServer, 0, padded, length - paddedServer.length, paddedServer.length);
            paddedServer = padded;
        }
        byte[] hash = SrpMath.digest(params, paddedPublic, paddedServer);
        BigInteger U = new BigInteger(1, hash);
        if (BigInteger.ZERO.compareTo(U) == 0) {
            throw new SrpException("После хэширования параметр u имеет значение 0, что недопустимо!");
        }
        BigInteger S = ephemeralPrivate.subtract(((BigInteger) params.buffer)
                .multiply(((BigInteger) params.bounds).modPow(
                        X, modulus)));
        sessionKey = SrpMath.hashIntegers(params, S.modPow(privateValue
                .add(U.multiply(X)), modulus));
        BigInteger hashOfGenerator = SrpMath.hashIntegers(params, modulus);
        BigInteger hashOfInput = SrpMath.hashIntegers(params, (BigInteger) params.bounds);
        clientProof = SrpMath.hashIntegers(params,
                hashOfGenerator.xor(hashOfInput), bytes
                , ephemeralPublic, ephemeralPrivate, sessionKey);
        state = State.STEP_TWO;
        return clientProof;
    }
}
