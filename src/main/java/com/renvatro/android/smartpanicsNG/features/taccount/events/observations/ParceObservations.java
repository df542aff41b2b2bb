/*
 * Splits one text of bracketed dates and users followed by free comments into a list of
 * Observaciones, one per comment, in text order.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.events.observations;

import com.renvatro.android.smartpanicsNG.domain.awcc.Observaciones;

import java.util.ArrayList;
import java.util.List;

public class ParceObservations {
    // Parses text of the form "[fecha] [usuario] comentario [fecha] [usuario] comentario ..."
    public static List<Observaciones> pasarFormatoLista(String texto){
        Observaciones item = new Observaciones();
        List<Observaciones>lista =  new ArrayList<>();
        int indexForward=0;

        for(int i =0; i<texto.length(); i++){
            // Each "] " not followed by "[" closes a user and starts a comment. For "[d1] [ana]
            // hola [d2] [bob] chau", the ] after ana gives comment "hola" (the space before "[d2]"
            // is dropped), user "ana" and date "d1". The last comment runs to the end of the text.
            if(i+2<texto.length() && texto.charAt(i)==']' && texto.charAt(i+1) ==' ') {
                if(texto.charAt(i+2)=='[')
                    continue;
                int j = i+2;
                indexForward = texto.length();
                while(j<texto.length()){
                    if(texto.charAt(j)=='['){
                        indexForward= j-1;
                        break;
                    }
                    j++;
                }

                j = i-1;
                item.setComentario(texto.substring(i + 2, indexForward));

                while(texto.charAt(j)!='['){
                    j--;
                }
                item.setUsuario(texto.substring(j+1,i));
                // This moves back over "] " from the user's opening bracket and so assumes exactly
                // one space between the date's "]" and the user's "[".
                j -= 2;

                int k = j;
                while(texto.charAt(k)!='['){
                    k--;
                }

                item.setFecha(texto.substring(k + 1, j));

                lista.add(item);
                item = new Observaciones();
            }

        }

        return lista;
    }
}
