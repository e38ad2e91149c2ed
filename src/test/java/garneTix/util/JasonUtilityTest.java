/*
 * Checks that JasonUtility writes indented JSON that leaves out fields marked json_Include "0" and
 * reads that JSON back into an object. It does this for a single object and for a list. Scheda is
 * the sample bean, and its segreto field carries the exclusion mark.
 */
package garneTix.util;

import java.util.Arrays;

import org.junit.Test;

import util.AnnClassToDB;

import static org.junit.Assert.*;

public class JasonUtilityTest {

    public static class Scheda {
        private String nome = "";
        private int numero;
        /**
         * Excluded from JSON, so its value must appear neither when writing nor in the text read
         * back.
         */
        @AnnClassToDB(json_Include = "0")
        private String segreto = "";

        public Scheda() { }

        Scheda(String nome, int numero, String segreto) {
            this.nome = nome;
            this.numero = numero;
            this.segreto = segreto;
        }

        public String getNome() { return nome; }
        public void setNome(String v) { nome = v; }
        public int getNumero() { return numero; }
        public void setNumero(int v) { numero = v; }
        public String getSegreto() { return segreto; }
        public void setSegreto(String v) { segreto = v; }
    }

    @Test
    public void job25_writesIndentedJsonWithoutExcludedFieldsAndReadsItBack() {
        JasonUtility j = JasonUtility.getNewInstance();
        String json = j.getJSONOjectTOStringFiltering(new Scheda("mario", 7, "chiave"));
        // Requires a newline and a two-space indent before the key, so single-line output would
        // fail.
        assertTrue(json.contains("\n  \"nome\": \"mario\""));
        // Checks both the key and the value, so the value cannot appear under another name either.
        assertFalse(json.contains("segreto") || json.contains("chiave"));
        Scheda letta = (Scheda) j.getObjectFromJasonStringFiltering(json, Scheda.class);
        assertEquals("mario", letta.getNome());
        assertEquals(7, letta.getNumero());
        // The excluded field is absent from the JSON, so it keeps its field initializer's empty
        // string.
        assertEquals("", letta.getSegreto());

        String array = j.getJSONArrayTOStringFiltering(Arrays.asList(new Scheda("a", 1, "x"), new Scheda("b", 2, "y")));
        assertTrue(array.startsWith("[") && array.contains("\"nome\": \"a\"") && array.contains("\"nome\": \"b\""));
        // The exclusion must also hold for each element when a list is written.
        assertFalse(array.contains("segreto"));
    }
}
