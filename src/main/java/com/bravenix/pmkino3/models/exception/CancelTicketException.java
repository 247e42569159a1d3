/*
 * Checked IOException subtype with no fields or message; callers identify it by its type.
 */
package com.bravenix.pmkino3.models.exception;

import java.io.IOException;

public class CancelTicketException extends IOException {}
