package com.sytador.monitor.dto.res;

import java.io.Serializable;

/**
 * Element of OutSheetDetailResultDTO (its fields are not read anywhere).
 */
public class History implements Serializable {
}
