package com.letv.http.bean;

/**
 * What RequestExecutor hands back for one request: the HTTP code, the data type that tells how the
 * request ended, the parsed entity (only for DATA_IS_INTEGRITY) and a message for the failures.
 */
public class ResponseHolder<T extends LetvResponse> {

    /**
     * Values of getDataType. AsyncRequestTask maps 259 to onPostExecute, 263 to dataNull, 265 to
     * noUpdate and every other value to netErr. The stats code counts 262 (answered, nothing to
     * parse) as accepted.
     */
    public interface DataType {
        int CONNECTION_FAIL = 258;
        int DATA_IS_INTEGRITY = 259;
        int DATA_REQUEST_NULL = 260;
        int DATA_CAN_NOT_PARSE = 261;
        int DATA_PARSER_IS_NULL = 262;
        int DATA_IS_NULL = 263;
        int DATA_SOURCE_ERROR = 264;
        int DATA_NO_UPDATE = 265;
    }

    private final int dataType;
    private final int responseCode;
    private final T dataEntity;
    private final String message;

    public ResponseHolder(int dataType, int responseCode, T dataEntity, String message) {
        this.dataType = dataType;
        this.responseCode = responseCode;
        this.dataEntity = dataEntity;
        this.message = message;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * The HTTP status code, or 0 when no answer came.
     */
    public int getResponseCode() {
        return responseCode;
    }

    public T getDataEntity() {
        return dataEntity;
    }

    public String getMessage() {
        return message;
    }
}
