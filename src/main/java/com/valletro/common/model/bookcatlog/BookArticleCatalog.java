/*
 * Serializable catalog entry holding an id, a type code and a title.
 */
package com.valletro.common.model.bookcatlog;

import java.io.Serializable;

public class BookArticleCatalog implements Serializable{

    public int id;
    public int type;
    public String title;
}
